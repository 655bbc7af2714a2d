/*
 * Positive button of the accessibility dialog: it records the answer, then opens the system
 * accessibility settings through the activity's accessibilityLauncher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.abc.bloqueador.MainActivity;

// Opens the accessibility settings; AccessibilityResultCallback checks on return.
public class AccessibilityPositiveListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AccessibilityPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The answer is recorded before the launch, so it is recorded even if the launch throws.
        PermissionDialogCancelListener.answered(activity);
        activity.accessibilityLauncher.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
