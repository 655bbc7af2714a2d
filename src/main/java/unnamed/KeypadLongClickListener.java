/*
 * Only the service constructor keeps textoInfo2. The MainActivity and AppActivity constructors
 * pass null for it, so only the overlay also loses its message. Returning true consumes the long
 * press, so no ordinary click of BD follows it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.ServicioAccesibilidad;

// Long press on BD: clears the typed code (and the overlay's message).
public class KeypadLongClickListener implements View.OnLongClickListener {

    public final TextView textoClave, textoInfo2, textoContador;

    public KeypadLongClickListener(ServicioAccesibilidad service, TextView textoClave, TextView textoInfo2, TextView textoContador) {
        this.textoClave = textoClave;
        this.textoInfo2 = textoInfo2;
        this.textoContador = textoContador;
    }

    public KeypadLongClickListener(MainActivity activity, TextView clave, TextView textoContador) {
        this(null, clave, null, textoContador);
    }

    public KeypadLongClickListener(AppActivity activity, TextView textoClave, TextView textoContador) {
        this(null, textoClave, null, textoContador);
    }

    @Override
    public final boolean onLongClick(View v) {
        textoClave.setText("");
        // The counter goes back to zero in the same "n/8" form KeypadClickListener writes.
        textoContador.setText(String.format("0/%d", 8));
        if (textoInfo2 != null) textoInfo2.setText(null);
        return true;
    }
}
