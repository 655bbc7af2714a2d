/*
 * Handles the profile-name dialog's positive button for both a new profile and a rename. onShow
 * replaces the button's default handler, so the dialog stays open until a name is accepted. Mode 0
 * hands the click to SaveProfileClickListener; mode 1 trims, checks and applies the new name to
 * Global.profiles, the stored selection, the "listaApps" file and the profile spinner, in that
 * order.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// Hooks the name dialog's positive button: mode 0 saves a new profile, mode 1 renames the current
// one with the same rules (cut to 32 characters, an existing name refused).
public class EditProfileShowListener implements DialogInterface.OnShowListener, View.OnClickListener {

    public final MainActivity activity;
    public final AlertDialog dialog;
    public final EditText nameField;
    public final int mode;

    public EditProfileShowListener(MainActivity activity, AlertDialog dialog, EditText nameField, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.nameField = nameField;
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface d) {
        // A rename starts from the current profile name.
        if (mode == 1) nameField.setText(Global.selectedProfile);
        // Setting the button's own listener keeps the dialog from closing by itself, so a refused
        // name leaves it open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        String name = nameField.getText().toString();
        // Before the profiles are loaded a click does nothing, in either mode.
        if (Global.profiles == null) return;
        if (mode == 0) {
            new SaveProfileClickListener(new ProfileDialogState(activity, dialog, nameField)).onClick(v);
            return;
        }
        // A 40-character name keeps its first 32 characters.
        if (name.length() > 32) name = name.substring(0, 32);
        // Checked after trimming, so a name whose first 32 characters match a profile is refused,
        // and so is the current name itself.
        if (Global.profiles.containsKey(name)) {
            nameField.setText("");
            Global.showToastResource(activity, R.string.Tostada1);
            return;
        }
        // The dialog closes only once the name is accepted.
        dialog.dismiss();
        EditProfileCancelListener.hideKeyboard(activity);
        // The key is replaced in place, so the profiles keep their order.
        final LinkedHashMap renamed = new LinkedHashMap();
        for (final Object entry : Global.profiles.entrySet()) {
            final Map.Entry e = (Map.Entry) entry;
            // Every other entry keeps its key and value; the renamed one keeps its app map.
            renamed.put(Global.selectedProfile.equals(e.getKey()) ? name : e.getKey(), e.getValue());
        }
        Global.profiles = renamed;
        Global.selectedProfile = name;
        // The new name is stored as the selected profile, so it is selected again on the next
        // load.
        Global.preferences.edit().putString("PerfilSeleccionado", name).apply();
        Global.writeObjectFile(activity.getApplicationContext(), Global.profiles, "listaApps");
        // A new adapter is built from the renamed keys, and the spinner is moved to the new name.
        activity.SelectorPerfilAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner, new ArrayList<>(Global.profiles.keySet()));
        activity.SelectorPerfil.setAdapter(activity.SelectorPerfilAdapter);
        activity.SelectorPerfil.setSelection(activity.SelectorPerfilAdapter.getPosition(name));
    }
}
