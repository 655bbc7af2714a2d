/*
 * The service constructor sets only the code field and the eye button, which onClick uses. The
 * AppActivity constructor sets only activity, which onCheckedChanged uses. Each instance therefore
 * serves just one of the two roles.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.R;
import com.abc.bloqueador.ServicioAccesibilidad;

// Two listeners under one name: the overlay's show/hide eye (click) and AppActivity's
// "general password" radio button (checked change).
public class PasswordToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public AppActivity activity;
    public TextView textoClave;
    public ImageButton eye;

    public PasswordToggleListener(ServicioAccesibilidad service, TextView textoClave, ImageButton eye) {
        this.textoClave = textoClave;
        this.eye = eye;
    }

    public PasswordToggleListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null transformation means the digits are visible. The click then masks them and shows
        // ic_ojo; otherwise it unmasks them and shows ic_ojo_tachado.
        boolean shown = textoClave.getTransformationMethod() == null;
        textoClave.setTransformationMethod(shown ? new PasswordTransformationMethod() : null);
        eye.setImageResource(shown ? R.drawable.ic_ojo : R.drawable.ic_ojo_tachado);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.passwordText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // A null password means the app uses the general one ("Clave").
        activity.appSettings.password = isChecked ? null : activity.passwordKey;
        // When checked, the hidden field takes the stored general key, which may be null.
        if (isChecked) activity.passwordText.setText(Global.preferences.getString("Clave", null));
        // Every toggle is saved at once, with isChange set, just as KeyDialogShowListener does
        // after a new key.
        AppActivity.saveAppLock(activity);
        AppActivity.isChange = true;
    }
}
