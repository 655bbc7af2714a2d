package unnamed;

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
            String answer = questionField.getText().toString();
            if (answer.length() <= 0) {
                Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada1);
            } else {
                String answerText = answerField.getText().toString();
                if (answerText.length() <= 0) {
                    Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada2);
                } else {
                    dialog.dismiss();
                    PreferenceStore.Editor editor = (PreferenceStore.Editor) Global.preferences.edit();
                    editor.putString("Pregunta", answer);
                    editor.apply();
                    PreferenceStore.Editor editor2 = (PreferenceStore.Editor) Global.preferences.edit();
                    editor2.putString("Respuesta", answerText);
                    editor2.apply();
                }
            }
        } else if (answerField.getText().toString().equals(Global.preferences.getString("Respuesta", null))) {
            dialog.dismiss();
            com.android.billingclient.api.a billingClient = MainActivity.billingClient;
            parentActivity.completeUnlock(true);
        } else {
            Global.showToastResource(parentActivity.activity, R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada3);
        }

    }

}
