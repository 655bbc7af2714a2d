/*
 * Switch handler on AppActivity that stores the app's lock flag each time the switch is toggled.
 */
package unnamed;

import android.widget.CompoundButton;

import com.abc.bloqueador.AppActivity;

public class ActivateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AppActivity activity;

    public ActivateSwitchListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.appLocked = isChecked;
        AppActivity.saveAppLock(activity);
        // isChange is static, so the flag is set for AppActivity as a whole, not only this
        // instance.
        AppActivity.isChange = true;
    }
}
