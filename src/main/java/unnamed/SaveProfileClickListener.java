/*
 * Handles the save button of a profile dialog. The entered name, cut to 32 characters, is rejected
 * with a toast if the spinner adapter already lists it. Otherwise the dialog closes, the keyboard
 * is hidden and both app lists are copied into a new profile that becomes the selected one in
 * Global. The spinner is then rebuilt from all profile names, and every profile is written to the
 * listaApps file.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SaveProfileClickListener implements View.OnClickListener {

    public final ProfileDialogState dialogHolder;

    public SaveProfileClickListener(ProfileDialogState dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        String name = dialogHolder.nameField.getText().toString();

        if(name.length() > 32) {
            // For example, a 40-character name keeps its first 32 characters, and the duplicate
            // check below uses the shortened name.
            name = name.substring(0, 32);
        }

        boolean alreadyExists = false;
        // Compares against the adapter's current items; the match is exact and case-sensitive.
        for (int j = 0; j < dialogHolder.owner.activity.SelectorPerfilAdapter.getCount(); j++) {
            if (name.equals(dialogHolder.owner.activity.SelectorPerfilAdapter.getItem(j))) {
                alreadyExists = true;
            }
        }
        if (alreadyExists) {
            // Clears the field but leaves the dialog open, so another name can be tried.
            dialogHolder.nameField.setText("");
            Global.showToastResource(dialogHolder.owner.activity.activity, R.string.Tostada1);
        }
        else {
            dialogHolder.dialog.dismiss();
            View view = dialogHolder.owner.activity.getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) dialogHolder.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus, so both it and the service are
            // checked before the keyboard is hidden.
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Copy both app lists into a new profile keyed by app
            int capacity = MainActivity.appsList1.size() + MainActivity.appsList2.size();
            // Keys are package names. A package found in both lists keeps its first position but
            // takes the appsList2 copy.
            LinkedHashMap newProfileApps = new LinkedHashMap(capacity);
            for (LockedApp entry : MainActivity.appsList1) {
                // Each value is a new LockedApp, so later reassignment of a list entry's fields
                // does not reach the saved profile.
                newProfileApps.put(entry.packageName, new LockedApp(entry.packageName, entry.label, entry.level, entry.enabled, entry.hidden, entry.locked));
            }
            for (LockedApp entry : MainActivity.appsList2) {
                newProfileApps.put(entry.packageName, new LockedApp(entry.packageName, entry.label, entry.level, entry.enabled, entry.hidden, entry.locked));
            }
            Global.profileApps = newProfileApps;
            Global.selectedProfile = name;
            Global.profiles.put(Global.selectedProfile, Global.profileApps);
            // A fresh adapter built from the profile keys makes the spinner list the new name, and
            // setSelection then moves the spinner to it.
            dialogHolder.owner.activity.SelectorPerfilAdapter = new ArrayAdapter<>(dialogHolder.owner.activity.activity, R.layout.item_spinner, new ArrayList<>(Global.profiles.keySet()));
            dialogHolder.owner.activity.SelectorPerfil.setAdapter(dialogHolder.owner.activity.SelectorPerfilAdapter);
            dialogHolder.owner.activity.SelectorPerfil.setSelection(dialogHolder.owner.activity.SelectorPerfilAdapter.getPosition(Global.selectedProfile));


            // Saving last means the file holds the map with the new profile already added.
            Global.writeObjectFile(dialogHolder.owner.activity.getApplicationContext(), Global.profiles, "listaApps");
        }
    }

}
