/*
 * Works with the positive listener through MainActivity.dialogQueue, a list of flags. answered
 * marks the last entry true when a button acts. cancelled, run on dismiss, removes one entry and
 * reports whether none was marked. An unmarked dismiss reports the group as a single denied
 * permission.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.abc.bloqueador.MainActivity;

// Closing a permission dialog without asking goes on with the chain as a refusal.
public class PermissionDialogCancelListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;
    public final int group;

    public PermissionDialogCancelListener(MainActivity activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    /** A button acted: its dialogQueue entry is marked, so the dismiss that follows goes on no further. */
    public static void answered(MainActivity activity) {
        // An empty queue is left alone.
        if (!activity.dialogQueue.isEmpty()) activity.dialogQueue.set(activity.dialogQueue.size() - 1, true);
    }

    /** Removes the dismissed dialog's entry; true when no button acted. */
    public static boolean cancelled(MainActivity activity) {
        // A marked entry is removed first. For example, [false, true] loses index 1 and returns
        // false, while [false] loses index 0 and returns true.
        final int answered = activity.dialogQueue.lastIndexOf(true);
        if (answered >= 0) activity.dialogQueue.remove(answered);
        else if (!activity.dialogQueue.isEmpty()) activity.dialogQueue.remove(activity.dialogQueue.size() - 1);
        return answered < 0;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The arrays hold one null permission name paired with PERMISSION_DENIED.
        if (cancelled(activity)) activity.onRequestPermissionsResult(group, new String[1], new int[]{PackageManager.PERMISSION_DENIED});
    }
}
