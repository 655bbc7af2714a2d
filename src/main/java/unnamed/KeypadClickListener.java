/*
 * The three public constructors pick the mode. The overlay constructor sets service and its views.
 * The MainActivity constructor sets activity and the stored code. The AppActivity constructor sets
 * only the code and counter fields. onClick therefore branches on which of service and activity is
 * non-null. Overlay failures are counted per package in service.failedAttempts. At five, the
 * keypad hides and this same object, run as a Runnable, later restores it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;
import com.abc.bloqueador.ServicioAccesibilidad;

// Keypad of the lock overlay (service), of MainActivity's code screen and of AppActivity's key dialog.
// Digits append the text they show (they may be shuffled), BX deletes one digit, BD clears; the
// 8th digit checks the code (service, MainActivity); the dialog confirms with its own button.
public class KeypadClickListener implements View.OnClickListener, Runnable {

    /**
     * Non-null only in overlay mode, where it selects the branch that calls checkPassword.
     */
    public ServicioAccesibilidad service;
    /**
     * Non-null only in MainActivity mode. It is checked after service, so a service takes
     * precedence.
     */
    public MainActivity activity;
    public final TextView textoClave, textoContador;
    public TextView textoInfo2, textoBloqueo;
    public LockedApp app;
    public int displayId;
    public ViewGroup layoutClaveBloqueo, teclado;
    /**
     * Null means no code is stored yet, so the first full eight digits become the new code.
     */
    public String claveGuardada;

    public KeypadClickListener(ServicioAccesibilidad service, TextView textoClave, TextView textoInfo2, LockedApp app, int displayId, ViewGroup layoutClaveBloqueo, ViewGroup teclado, TextView textoBloqueo, View view, TextView textoContador) {
        this(textoClave, textoContador);
        this.service = service;
        this.textoInfo2 = textoInfo2;
        this.app = app;
        this.displayId = displayId;
        this.layoutClaveBloqueo = layoutClaveBloqueo;
        this.teclado = teclado;
        this.textoBloqueo = textoBloqueo;
    }

    public KeypadClickListener(MainActivity activity, TextView clave, String claveGuardada, TextView textoContador) {
        this(clave, textoContador);
        this.activity = activity;
        this.claveGuardada = claveGuardada;
    }

    public KeypadClickListener(AppActivity activity, TextView textoClave, androidx.appcompat.app.AlertDialog dialog, TextView textoContador) {
        this(textoClave, textoContador);
    }

    /**
     * Shared base: every mode needs the code field and its counter.
     */
    private KeypadClickListener(TextView textoClave, TextView textoContador) {
        this.textoClave = textoClave;
        this.textoContador = textoContador;
    }

    @Override
    public final void onClick(View v) {
        CharSequence text = textoClave.getText();
        // Digit keys are Buttons. Any other view is either BX or, failing its id test, treated as
        // the clear key.
        if (v instanceof Button) {
            // A ninth digit is dropped, so the code never exceeds eight characters.
            if (text.length() < 8) textoClave.append(((Button) v).getText());
        } else if (v.getId() == R.id.BX) {
            if (text.length() > 0) textoClave.setText(text.subSequence(0, text.length() - 1));
        } else {
            textoClave.setText("");
        }
        String code = textoClave.getText().toString();
        textoContador.setText(String.format("%d/%d", code.length(), 8));
        // Only a digit press with a full code gets past this point. BX leaves at most seven and
        // clear leaves zero. A digit pressed when the code is already full re-checks the same
        // eight digits.
        if (code.length() < 8 || !(v instanceof Button)) return;
        if (service != null) {
            // On true, nothing more is done here.
            if (ServicioAccesibilidad.checkPassword(service, code, app, displayId)) return;
            textoClave.setText("");
            textoContador.setText(String.format("0/%d", 8));
            textoInfo2.setText(R.string.textoClaveIncorrecta);
            // The log names the app by its label, or by the package name when the label is null.
            Global.logUnlockFailure(service, service.getString(R.string.registroClaveIncorrecta, app.label != null ? app.label : app.packageName));
            Integer failures = (Integer) service.failedAttempts.get(app.packageName);
            // A package with no entry starts at 1. For example, the fifth wrong code stores 5,
            // which meets the limit below.
            failures = failures == null ? 1 : failures + 1;
            service.failedAttempts.put(app.packageName, failures);
            if (failures >= 5) {
                layoutClaveBloqueo.setVisibility(View.GONE);
                teclado.setVisibility(View.GONE);
                textoBloqueo.setVisibility(View.VISIBLE);
                // Own handler: clearLocks empties service.handler, which would leave the keypad hidden.
                new Handler(Looper.getMainLooper()).postDelayed(this, 30000L);
            }
        } else if (activity != null) {
            if (claveGuardada == null) {
                // The first code is stored under "Clave", the same key PasswordToggleListener
                // reads as the general password.
                Global.preferences.edit().putString("Clave", code).apply();
                Global.startAccessibilityService(activity.getApplicationContext());
                // State 2 opens the question dialog with true right after the code is set.
                if (MainActivity.getSecurityQuestionState(activity) == 2) MainActivity.showSecurityQuestionDialog(activity, true);
                activity.completeUnlock(false);
            } else if (code.equals(claveGuardada)) {
                activity.completeUnlock(false);
            } else {
                // This count is a static field on MainActivity, unlike the service's per-package
                // map. checkLockTimer works from it.
                MainActivity.failedAttempts++;
                Global.logUnlockFailure(activity, activity.getString(R.string.registroClaveIncorrecta, activity.getString(R.string.app_name)));
                activity.checkLockTimer();
            }
        }
    }

    // End of the 30 s wait after five wrong codes on the overlay.
    @Override
    public final void run() {
        // Dropping the entry restarts the count, so the next wrong code counts as 1 again.
        service.failedAttempts.remove(app.packageName);
        textoBloqueo.setVisibility(View.GONE);
        layoutClaveBloqueo.setVisibility(View.VISIBLE);
        teclado.setVisibility(View.VISIBLE);
    }
}
