/*
 * Result callback for the accessibility settings screen: the returned result is ignored and the
 * service's real enabled state is read instead. When enabled, the general lock is switched on, the
 * service started and root access checked; otherwise only the lock is switched off.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// Back from the accessibility settings: the general lock follows the service.
public class AccessibilityResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public AccessibilityResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (Global.isAccessibilityEnabled(activity.getApplicationContext())) {
            activity.setGeneralLock(true);
            Global.startAccessibilityService(activity.getApplicationContext());
            activity.checkRootAccess();
        } else activity.setGeneralLock(false);
    }
}
