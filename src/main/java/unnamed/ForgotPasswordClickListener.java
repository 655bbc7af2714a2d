/*
 * Handles the forgot-password click. When getSecurityQuestionState returns 0, the
 * security-question dialog opens with false, where KeypadClickListener passes true. Any other
 * state shows the sinPreguntaSeguridad toast instead.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

public class ForgotPasswordClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ForgotPasswordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MainActivity.getSecurityQuestionState(activity) == 0) MainActivity.showSecurityQuestionDialog(activity, false);
        else Global.showToastResource(activity, R.string.sinPreguntaSeguridad);
    }
}
