/*
 * Result callback for the device-admin screen that does nothing with the result.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.MainActivity;

// Back from the device-admin screen: the setup went on already, and onResume asks again after a refusal.
public class DeviceAdminResultCallback implements ActivityResultCallback {

    public DeviceAdminResultCallback(MainActivity activity) {
    }

    @Override
    public final void onActivityResult(Object result) {
    }
}
