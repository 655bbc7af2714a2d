/*
 * The dialog is marked answered before the request, so its dismiss does not also report a denial.
 * The group is the request code that onRequestPermissionsResult receives back.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// Asks for the missing permissions; onRequestPermissionsResult goes on with the chain.
public class PermissionDialogPositiveListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] permissions;
    public final int group;

    public PermissionDialogPositiveListener(MainActivity activity, String[] permissions, int group) {
        this.activity = activity;
        this.permissions = permissions;
        this.group = group;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogCancelListener.answered(activity);
        activity.requestPermissions(permissions, group);
    }
}
