/*
 * Activity result callback that reads the returned Intent. Only when its "preferencia" extra
 * equals 0 does it open the security question dialog, with true as the second argument.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.MainActivity;

// Back from the settings: "preferencia" 0 asks for a new security question.
public class SettingsResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public SettingsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        final Intent data = ((ActivityResult) result).getData();
        // A null Intent is skipped, and an Intent without the extra reads as -1, so neither case
        // opens the dialog.
        if (data != null && data.getIntExtra("preferencia", -1) == 0) MainActivity.showSecurityQuestionDialog(activity, true);
    }
}
