/*
 * Lets the keyboard's Done action submit the dialog by clicking its positive button, so the
 * button's own listener runs exactly as it does for a tap.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.MainActivity;

// "Done" on the answer works as the positive button.
public class SecurityAnswerEditorListener implements TextView.OnEditorActionListener {

    public final AlertDialog dialog;

    public SecurityAnswerEditorListener(MainActivity activity, boolean setupMode, EditText questionField, EditText answerField, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, which leaves the default editor behaviour in place.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        // getButton returns null until the dialog is shown, so this relies on the dialog already
        // being on screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return true;
    }
}
