/*
 * Positive button of the device-admin dialog: it records the answer, opens the system screen for
 * activating adminComponent through deviceAdminLauncher, and resumes the setup at once with the
 * saved state it was built with.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.abc.bloqueador.MainActivity;

// Opens the system screen that activates the device admin, and goes on with the setup.
public class DeviceAdminPositiveListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    /**
     * The bundle from when the dialog was created, handed to restoreState on the click.
     */
    public final Bundle savedInstanceState;

    public DeviceAdminPositiveListener(MainActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogCancelListener.answered(activity);
        activity.deviceAdminLauncher.launch(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent));
        // The setup goes on right after the launch, without waiting for the admin screen's result.
        activity.restoreState(savedInstanceState);
    }
}
