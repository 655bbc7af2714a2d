/*
 * Handles a profile chosen in the spinner by first saving its name as "PerfilSeleccionado". Only
 * when the name differs from Global.selectedProfile does it update the selected profile, then
 * Global.profileApps, then both app lists, then the adapters, and finally restart the
 * accessibility service, in that order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

import java.util.LinkedHashMap;

// Choosing a profile makes it current: its locks show in the lists and the service reloads them.
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MainActivity activity;

    public SpinnerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final String name = (String) parent.getItemAtPosition(position);
        // With no name or no loaded profiles, nothing is saved or changed.
        if (name == null || Global.profiles == null) return;
        Global.preferences.edit().putString("PerfilSeleccionado", name).apply();
        // Selecting the profile that is already current still refreshes the stored name but skips
        // the reload.
        if (name.equals(Global.selectedProfile)) return;
        Global.selectedProfile = name;
        Global.profileApps = (LinkedHashMap) Global.profiles.get(name);
        // The sync calls come after profileApps has been replaced, so both lists are refreshed
        // with the new profile in place.
        AppsAdapter.sync(MainActivity.appsList1);
        AppsAdapter.sync(MainActivity.appsList2);
        activity.setListAdapters(0, 0);
        // Starting the service last means it sees the selected profile already set above.
        Global.startAccessibilityService(activity.getApplicationContext());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
