/*
 * Dialog button handler that only dismisses the dialog; the owner given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelKeyListener implements DialogInterface.OnClickListener {

    public CancelKeyListener(LockKeyDialogClickListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
