/*
 * The positive button can be fetched with getButton only once the dialog is shown, which is why
 * the hook sits in onShow. Giving the button its own listener stops AlertDialog from dismissing on
 * every press.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.AppActivity;

/**
 * Takes over the OK button when the key dialog shows, so a key shorter than eight digits keeps
 * the dialog open; an accepted key is saved.
 */
public class KeyDialogShowListener implements DialogInterface.OnShowListener {

    public final LockKeyDialogClickListener owner;
    public final AlertDialog dialog;
    public final TextView textoClave;

    public KeyDialogShowListener(LockKeyDialogClickListener owner, AlertDialog dialog, TextView textoClave) {
        this.owner = owner;
        this.dialog = dialog;
        this.textoClave = textoClave;
    }

    @Override
    public final void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // setPassword decides whether the key is accepted. On false nothing is saved and the
            // dialog stays open for another try.
            if (AppActivity.setPassword(owner.activity, textoClave.getText().toString())) {
                AppActivity.saveAppLock(owner.activity);
                // isChange is a static flag, so whoever reads AppActivity.isChange later sees that
                // a change was made.
                AppActivity.isChange = true;
                dialog.dismiss();
            }
        });
    }
}
