/*
 * On the keyboard's Next action, moves focus to the stored answer field and consumes the action.
 * Any other action returns false so that the default handling runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.MainActivity;

public class SecurityQuestionEditorListener implements TextView.OnEditorActionListener {

    public final EditText answerField;

    public SecurityQuestionEditorListener(MainActivity activity, EditText questionField, EditText answerField, AlertDialog dialog) {
        this.answerField = answerField;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false;
        answerField.requestFocus();
        // Returning true stops the default Next handling from moving focus somewhere else.
        return true;
    }
}
