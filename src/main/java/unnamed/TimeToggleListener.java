/*
 * Handles the switch for following the general relock time. Checked hides the time row and stores
 * 0. Unchecked shows the row, restores a per-app time and refreshes its text. Either way the lock
 * is saved and AppActivity.isChange is set.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.R;

public class TimeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AppActivity activity;

    public TimeToggleListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.tiempo.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        if (isChecked) {
            // 0 follows the general time.
            activity.appSettings.timeoutSeconds = 0;
        } else {
            // A stored 0 would mean following the general time, so the "prefSeg2" value is taken
            // instead. Example: with lockTimeSeconds 0 and no "prefSeg2" saved, the time becomes
            // 60 and is shown as formatTime(60).
            if (activity.lockTimeSeconds == 0) activity.lockTimeSeconds = Global.secondaryPreferences.getInt("prefSeg2", 60);
            activity.appSettings.timeoutSeconds = activity.lockTimeSeconds;
            // A time of -1 shows the no-timer summary string instead of a formatted time.
            activity.tiempo.setText(activity.lockTimeSeconds < 0 ? activity.getString(R.string.prefSeg2_sumario2) : AppActivity.formatTime(activity.lockTimeSeconds));
        }
        AppActivity.saveAppLock(activity);
        AppActivity.isChange = true;
    }
}
