package unnamed;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// Back from the accessibility settings: the general lock follows the service.
public class PermissionResult2Callback implements q1 {

    public final MainActivity activity;

    public PermissionResult2Callback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        if (Global.isAccessibilityEnabled(activity.getApplicationContext())) {
            activity.setGeneralLock(true);
            Global.startAccessibilityService(activity.getApplicationContext());
            activity.checkRootAccess();
        } else activity.setGeneralLock(false);
    }
}
