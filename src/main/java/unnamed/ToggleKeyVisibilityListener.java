/*
 * Each tap flips the key field between hidden and shown. A null transformation method is taken to
 * mean the text is shown, and the eye icon is swapped to match.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.R;

public class ToggleKeyVisibilityListener implements View.OnClickListener {

    public final TextView textoClave;
    public final ImageButton button;

    public ToggleKeyVisibilityListener(AppActivity activity, TextView textoClave, ImageButton button) {
        this.textoClave = textoClave;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // Plain text goes with the crossed eye, hidden text with the open eye.
        boolean shown = textoClave.getTransformationMethod() == null;
        // The shared PasswordTransformationMethod instance is reused rather than creating a new
        // one on every tap.
        textoClave.setTransformationMethod(shown ? PasswordTransformationMethod.getInstance() : null);
        // The icon tracks the state after this tap, so the field and its icon stay in step as long
        // as they started in step.
        button.setImageResource(shown ? R.drawable.ic_ojo : R.drawable.ic_ojo_tachado);
    }
}
