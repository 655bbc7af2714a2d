/*
 * The same instance runs twice. First, on a worker thread, load sets up the current profile and
 * builds the two app lists. Then, with loaded set, it runs on the UI thread through runOnUiThread
 * to show the counts and the profile spinner. MainActivity.stopLoading is checked at the start and
 * inside the package loop, so a stop abandons the work and nothing is shown. Results travel
 * through static fields of Global and MainActivity, not through return values.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Reads the installed apps and the current profile off the UI thread, then shows them on it (second run).
public class LoadingThreadTask implements Runnable {

    public final MainActivity activity;
    /**
     * It is set before posting, so the UI-thread run takes the display path instead of loading
     * again.
     */
    public boolean loaded = false;

    public LoadingThreadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MainActivity.stopLoading) return;
        if (!loaded) {
            load();
            loaded = true;
            activity.runOnUiThread(this);
            return;
        }
        activity.progresoCarga.setVisibility(View.INVISIBLE);
        activity.layoutListas.setVisibility(View.VISIBLE);
        // Only on the second child of conmutadorVistas1 is the menu updated, with true as its
        // second argument when both lists are empty.
        if (activity.conmutadorVistas1.getDisplayedChild() == 1) activity.updateMenuVisibility(false, MainActivity.appsList1.isEmpty() && MainActivity.appsList2.isEmpty());
        activity.tabLayout.getTabAt(0).setText(activity.getString(R.string.lista1) + " (" + MainActivity.appsList1.size() + ")");
        activity.tabLayout.getTabAt(1).setText(activity.getString(R.string.lista2) + " (" + MainActivity.appsList2.size() + ")");
        MainActivity.cleanRemovedApps(activity);
        // Spinner entries are the profile names in Global.profiles key order.
        activity.SelectorPerfilAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner, new ArrayList<>(Global.profiles.keySet()));
        activity.SelectorPerfil.setAdapter(activity.SelectorPerfilAdapter);
        // load always leaves selectedProfile as a key of profiles, so getPosition finds it.
        activity.SelectorPerfil.setSelection(activity.SelectorPerfilAdapter.getPosition(Global.selectedProfile));
    }

    public final void load() {
        // A first run has no "listaApps": a default profile is created and written there. Otherwise
        // the stored selection, or the first profile, is current.
        if (Global.profiles == null) Global.profiles = new LinkedHashMap();
        // A selection already in memory wins; the stored PerfilSeleccionado is read only when none
        // is set.
        if (Global.selectedProfile == null) Global.selectedProfile = Global.preferences.getString("PerfilSeleccionado", null);
        if (Global.selectedProfile == null || !Global.profiles.containsKey(Global.selectedProfile)) {
            // With no profiles, the perfilPredeterminado name is chosen; otherwise the first key
            // is.
            Global.selectedProfile = Global.profiles.isEmpty() ? activity.getString(R.string.perfilPredeterminado) : (String) Global.profiles.keySet().iterator().next();
            // The put and the file write happen only for a name not yet present, which is the
            // empty case. The first existing key needs neither.
            if (!Global.profiles.containsKey(Global.selectedProfile)) {
                Global.profiles.put(Global.selectedProfile, new LinkedHashMap());
                Global.writeObjectFile(activity.getApplicationContext(), Global.profiles, "listaApps");
            }
            // The new selection is saved so the next start reads the same name.
            Global.preferences.edit().putString("PerfilSeleccionado", Global.selectedProfile).apply();
        }
        // profileApps becomes the chosen profile's own map, not a copy of it.
        Global.profileApps = (LinkedHashMap) Global.profiles.get(Global.selectedProfile);
        // Own apps go to the first list, system apps that can be launched to the second.
        final PackageManager pm = activity.getPackageManager();
        final ArrayList<LockedApp> list1 = new ArrayList<>(), list2 = new ArrayList<>();
        for (final ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Checked per package, so a stop returns before the static lists are replaced.
            if (MainActivity.stopLoading) return;
            final boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Skipped are this app's own package and system packages without a launch intent. User
            // apps are kept even when they have none. Kept apps get level 1 (user) or 2 (system),
            // all flags false.
            if (info.packageName.equals(activity.getPackageName()) || system && pm.getLaunchIntentForPackage(info.packageName) == null) continue;
            (system ? list2 : list1).add(new LockedApp(info.packageName, String.valueOf(info.loadLabel(pm)), system ? 2 : 1, false, false, false));
        }
        // Both lists pass through AppsAdapter.sync before replacing MainActivity's static lists.
        // They are then sorted by the activity's sortType.
        AppsAdapter.sync(list1);
        AppsAdapter.sync(list2);
        MainActivity.appsList1 = list1;
        MainActivity.appsList2 = list2;
        MainActivity.sortLists(activity, activity.sortType, true);
    }
}
