/*
 * Negative button of the device-admin dialog: it records the answer, then continues the setup.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// Goes on with the setup without the device admin.
public class DeviceAdminNegativeListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DeviceAdminNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogCancelListener.answered(activity);
        // Passes null, so the setup goes on without the saved bundle.
        activity.restoreState(null);
    }
}
