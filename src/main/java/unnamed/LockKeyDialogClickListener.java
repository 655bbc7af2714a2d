/*
 * On click, builds and shows a dialog in which the app's own lock key is entered with an on-screen
 * numeric keypad. It inflates the key-entry layout and colors the keypad from the global color
 * tables at the current theme index. It sets the info texts and a 0/8 counter, and wires the
 * digit, delete and clear buttons to shared listeners that receive the key text and counter views.
 * The positive button gets no listener here; instead, a show listener that receives the dialog and
 * key view is attached before the dialog is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.R;

import java.util.Arrays;
import java.util.List;

public class LockKeyDialogClickListener implements View.OnClickListener {

    public final AppActivity activity;

    public LockKeyDialogClickListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // activity.self serves as the context for the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialogo_intro_clave_bloqueo, null);

        builder.setTitle(R.string.DiálogoEditarClavePropiaAppTítulo);
        // The inflated layout must be attached as the dialog content before builder.create() creates
        // the dialog.
        builder.P.mView = dialogView;
        builder.setPositiveButton(R.string.DiálogoEditarClavePropiaAppBotón, null);
        // The cancel listener is given this click listener rather than the activity directly.
        builder.setNegativeButton(R.string.cancelar, new CancelKeyListener(this));
        AlertDialog dialog = builder.create();
        // Views are looked up in the inflated layout, which already exists before the dialog is
        // shown, so these lookups don't depend on show().
        TextView textoInfo1 = dialogView.findViewById(R.id.textoInfo1);
        TextView textoInfo2 = dialogView.findViewById(R.id.textoInfo2);
        TextView textoContador = dialogView.findViewById(R.id.textoContador);
        TextView textoClave = dialogView.findViewById(R.id.TVclave);
        ImageButton botónAjuste1 = dialogView.findViewById(R.id.botónAjuste1);
        ImageButton botónMostrarOcultarTexto = dialogView.findViewById(R.id.botónMostrarOcultarTexto);
        View vista1 = dialogView.findViewById(R.id.vista1);
        Button B1 = dialogView.findViewById(R.id.B1);
        Button B2 = dialogView.findViewById(R.id.B2);
        Button B3 = dialogView.findViewById(R.id.B3);
        Button B4 = dialogView.findViewById(R.id.B4);
        Button B5 = dialogView.findViewById(R.id.B5);
        Button B6 = dialogView.findViewById(R.id.B6);
        Button B7 = dialogView.findViewById(R.id.B7);
        Button B8 = dialogView.findViewById(R.id.B8);
        Button B9 = dialogView.findViewById(R.id.B9);
        Button B0 = dialogView.findViewById(R.id.B0);
        ImageButton BBorrar = dialogView.findViewById(R.id.BX);
        ImageButton BBorrarTotal = dialogView.findViewById(R.id.BD);

        // Digit labels in keypad order: index 0 is "1" and index 9 is "0", matching B1 to B9 and
        // then B0 below.
        List<String> digitos = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
        // Every keypad color is read at the same theme index, so both the accent and text color
        // arrays need an entry for each value themeIndex can take.
        vista1.setBackgroundColor(Global.accentColors[Global.themeIndex]);
        B1.setTextColor(Global.textColors[Global.themeIndex]);
        B2.setTextColor(Global.textColors[Global.themeIndex]);
        B3.setTextColor(Global.textColors[Global.themeIndex]);
        B4.setTextColor(Global.textColors[Global.themeIndex]);
        B5.setTextColor(Global.textColors[Global.themeIndex]);
        B6.setTextColor(Global.textColors[Global.themeIndex]);
        B7.setTextColor(Global.textColors[Global.themeIndex]);
        B8.setTextColor(Global.textColors[Global.themeIndex]);
        B9.setTextColor(Global.textColors[Global.themeIndex]);
        B0.setTextColor(Global.textColors[Global.themeIndex]);
        BBorrarTotal.setColorFilter(Global.textColors[Global.themeIndex]);
        BBorrar.setColorFilter(Global.textColors[Global.themeIndex]);

        textoInfo1.setText(R.string.textoInfo1a);
        textoInfo2.setText(R.string.textoInfo2a);
        // INVISIBLE hides the adjustment button while keeping its space in the layout.
        botónAjuste1.setVisibility(View.INVISIBLE);
        // The counter starts by displaying 0/8.
        textoContador.setText(String.format("0/%d", 8));
        // A null transformation method shows the key characters as typed instead of masked.
        textoClave.setTransformationMethod(null);
        botónMostrarOcultarTexto.setImageResource(R.drawable.ic_ojo_tachado);
        // The toggle listener gets the key view and its own button, so it can change both the
        // key's display and the button's icon.
        botónMostrarOcultarTexto.setOnClickListener(new ToggleKeyVisibilityListener(activity, textoClave, botónMostrarOcultarTexto));

        // One listener instance serves all ten digits and both delete buttons, so any per-button
        // behaviour must come from the view passed to onClick; it also holds the dialog and
        // counter.
        KeypadClickListener clickCampos = new KeypadClickListener(activity, textoClave, dialog, textoContador);
        KeypadLongClickListener longClickBorrarTodo = new KeypadLongClickListener(activity, textoClave, textoContador);
        B1.setText(digitos.get(0));
        B2.setText(digitos.get(1));
        B3.setText(digitos.get(2));
        B4.setText(digitos.get(3));
        B5.setText(digitos.get(4));
        B6.setText(digitos.get(5));
        B7.setText(digitos.get(6));
        B8.setText(digitos.get(7));
        B9.setText(digitos.get(8));
        B0.setText(digitos.get(9));
        B1.setOnClickListener(clickCampos);
        B2.setOnClickListener(clickCampos);
        B3.setOnClickListener(clickCampos);
        B4.setOnClickListener(clickCampos);
        B5.setOnClickListener(clickCampos);
        B6.setOnClickListener(clickCampos);
        B7.setOnClickListener(clickCampos);
        B8.setOnClickListener(clickCampos);
        B9.setOnClickListener(clickCampos);
        B0.setOnClickListener(clickCampos);
        BBorrar.setOnClickListener(clickCampos);
        BBorrarTotal.setOnClickListener(clickCampos);
        // The clear button has both a click and a long-click listener; a long press goes to the
        // separate listener, which holds the key view and counter.
        BBorrarTotal.setOnLongClickListener(longClickBorrarTodo);
        // Set before show() so the listener is already in place when the dialog first appears.
        dialog.setOnShowListener(new KeyDialogShowListener(this, dialog, textoClave));
        dialog.show();
    }
}
