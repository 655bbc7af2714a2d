/*
 * Dismiss handler for the accessibility dialog: every dismissal is reported to
 * PermissionDialogCancelListener.cancelled, and its result is not used here.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

public class AccessibilityCancelListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public AccessibilityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionDialogCancelListener.cancelled(activity);
    }
}
