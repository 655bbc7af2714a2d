/*
 * The first click shows and focuses codeField and attaches one PremiumCodeTextWatcher, which is
 * given this state and the clicked view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.abc.bloqueador.MainActivity;

/** A click on the view shows the promo-code field; PremiumCodeTextWatcher checks what is typed. */
public class PremiumCodeState implements View.OnClickListener {

    public final MainActivity activity;
    public final EditText codeField;

    public PremiumCodeState(MainActivity activity, EditText codeField) {
        this.activity = activity;
        this.codeField = codeField;
    }

    @Override
    public final void onClick(View v) {
        // Returning while the field is visible keeps repeat clicks from adding more watchers.
        if (codeField.getVisibility() == View.VISIBLE) return;
        codeField.setVisibility(View.VISIBLE);
        codeField.requestFocus();
        codeField.addTextChangedListener(new PremiumCodeTextWatcher(this, v));
    }
}
