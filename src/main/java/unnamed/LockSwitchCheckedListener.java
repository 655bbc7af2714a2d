/*
 * Turns the general lock on only if the switch is on and checkAccessibilityService passes.
 * Otherwise the lock is set off.
 */
package unnamed;

import android.widget.CompoundButton;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// The toolbar switch of the general lock.
public class LockSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public LockSwitchCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Without the accessibility service the lock stays off and its dialog is shown.
        activity.setGeneralLock(isChecked && activity.checkAccessibilityService());
        // The service start is requested on every change, whether the lock ended up on or off.
        Global.startAccessibilityService(activity.getApplicationContext());
    }
}
