/*
 * Handles the confirm button of the password-recovery dialog. In setup mode it requires a
 * non-empty question and answer, each missing one producing its own toast, then closes the dialog
 * and stores both in Global.preferences. Otherwise it compares the typed answer with the stored
 * one: a match closes the dialog and completes the unlock, and a mismatch shows a toast and leaves
 * the dialog open.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

public class SecurityQuestionClickListener implements View.OnClickListener {
    public final PasswordRecoveryState dialogState;

    public SecurityQuestionClickListener(PasswordRecoveryState dialogState) {
        this.dialogState = dialogState;
    }

    @Override
    public final void onClick(View v) {
        boolean isSetupMode = dialogState.setupMode;
        AlertDialog dialog = dialogState.dialog;
        EditText answerField = dialogState.answerField;
        MainActivity parentActivity = dialogState.activity;
        if (isSetupMode) {
            EditText questionField = dialogState.questionField;
            String question = questionField.getText().toString();
            // Only the length is checked, so whitespace-only text counts as filled.
            if (question.length() <= 0) {
                Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada1);
            } else {
                String answer = answerField.getText().toString();
                if (answer.length() <= 0) {
                    Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada2);
                } else {
                    dialog.dismiss();
                    // Each value goes through its own editor. apply writes asynchronously, so the
                    // click handler does not block on storage.
                    SharedPreferences.Editor editor = Global.preferences.edit();
                    editor.putString("Pregunta", question);
                    editor.apply();
                    SharedPreferences.Editor editor2 = Global.preferences.edit();
                    editor2.putString("Respuesta", answer);
                    editor2.apply();
                }
            }
        } else if (answerField.getText().toString().equals(Global.preferences.getString("Respuesta", null))) {
            dialog.dismiss();
            parentActivity.completeUnlock(true);
        } else {
            Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada3);
        }

    }

}
