/*
 * Makes the keyboard's Done key on the profile-name field click the dialog's positive button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.MainActivity;

// "Done" on the name works as the positive button.
public class EditProfileEditorListener implements TextView.OnEditorActionListener {

    public final AlertDialog dialog;

    /**
     * Only the dialog is kept; the activity, field and mode are not used.
     */
    public EditProfileEditorListener(MainActivity activity, EditText nameField, AlertDialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so their normal handling goes on.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        // performClick reaches the listener EditProfileShowListener.onShow put on the button, so
        // the same name checks run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
    }
}
