/*
 * Dismiss handler for the device-admin dialog that continues the setup with no saved state.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// A dialog closed with no button goes on as "not now".
public class DeviceAdminCancelListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public DeviceAdminCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs the same restoreState(null) as the negative button, but only when
        // PermissionDialogCancelListener.cancelled returns true.
        if (PermissionDialogCancelListener.cancelled(activity)) activity.restoreState(null);
    }
}
