/*
 * The click does nothing and never calls answered, so the dismiss that follows finds no marked
 * entry and reports a denial.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// Nothing is asked; the dismiss listener goes on as after a refusal.
public class PermissionDialogNegativeListener implements DialogInterface.OnClickListener {

    public PermissionDialogNegativeListener(MainActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
