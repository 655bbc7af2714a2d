/*
 * Show/hide toggle for MainActivity's key field. Any non-null transformation method counts as
 * hidden, so a tap clears it and shows the crossed eye. A shown field instead gets a new
 * PasswordTransformationMethod and the open eye.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

public class ToggleVisibilityListener implements View.OnClickListener {

    public final TextView clave;
    public final ImageButton eye;

    public ToggleVisibilityListener(MainActivity activity, TextView clave, ImageButton eye) {
        this.clave = clave;
        this.eye = eye;
    }

    @Override
    public final void onClick(View v) {
        final boolean hidden = clave.getTransformationMethod() != null;
        clave.setTransformationMethod(hidden ? null : new PasswordTransformationMethod());
        eye.setImageResource(hidden ? R.drawable.ic_ojo_tachado : R.drawable.ic_ojo);
    }
}
