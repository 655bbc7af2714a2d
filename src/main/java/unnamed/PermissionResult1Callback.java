package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.MainActivity;

// Back from the device-admin screen: the setup went on already, and onResume asks again after a refusal.
public class PermissionResult1Callback implements ActivityResultCallback {

    public PermissionResult1Callback(MainActivity activity) {
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
