/*
 * Built with the dialog and its two text fields. Once the dialog is on screen, onShow sets whether
 * it can be cancelled, hands the positive button to a SecurityQuestionClickListener that receives
 * this whole object, and moves focus. The question field gets focus in setup mode and the answer
 * field otherwise.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.MainActivity;

// The security-question dialog: its positive button is hooked here, once the dialog is shown.
public class PasswordRecoveryState implements DialogInterface.OnShowListener {

    public final MainActivity activity;
    public final AlertDialog dialog;
    public final boolean setupMode;
    public final EditText questionField;
    public final EditText answerField;

    public PasswordRecoveryState(MainActivity activity, AlertDialog dialog, boolean setupMode, EditText questionField, EditText answerField) {
        this.activity = activity;
        this.dialog = dialog;
        this.setupMode = setupMode;
        this.questionField = questionField;
        this.answerField = answerField;
    }

    @Override
    public final void onShow(DialogInterface d) {
        // On first setup the question must be answered: the dialog cannot be cancelled.
        dialog.setCancelable(!setupMode);
        // With its own listener, the button no longer dismisses the dialog by itself, so
        // SecurityQuestionClickListener decides when the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SecurityQuestionClickListener(this));
        (setupMode ? questionField : answerField).requestFocus();
    }
}
