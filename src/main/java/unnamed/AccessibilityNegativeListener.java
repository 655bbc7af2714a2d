/*
 * Negative button of the accessibility dialog; its only effect is to record the answer through
 * PermissionDialogCancelListener.answered.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// The lock stays off (the caller has set it so).
public class AccessibilityNegativeListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AccessibilityNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogCancelListener.answered(activity);
    }
}
