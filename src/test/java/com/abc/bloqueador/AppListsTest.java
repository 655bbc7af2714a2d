/*
 * Robolectric tests that drive MainActivity through its real views. setUp calls
 * LockScreenTest.reset and installs two fake packages, Alpha and Beta, in the shadow package
 * manager. The helpers find rows by their label text, click bottom bar buttons by their tag, and
 * read the saved profile map back from the "listaApps" file. Each test therefore checks both what
 * is on screen and what was written.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import unnamed.LockedApp;

/** The app lists: load, lock per app, search, sort, lock all, the locked view, profiles. */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    @Before
    public void setUp() {
        // reset runs before the installs, so each test starts from the same two apps.
        LockScreenTest.reset();
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel becomes the row text, which lets row() find each app by "Alpha" or
        // "Beta".
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Access granted earlier in this process: the lists screen loads at start. */
    private static MainActivity unlocked() throws Exception {
        // With Global.unlocked set before open, the activity starts on the lists rather than the
        // keypad.
        Global.unlocked = true;
        return LockScreenTest.open();
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly. It returns
     * null when there is none, so a chained call on the result then throws.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(MainActivity activity, String label) {
        // The label's grandparent is taken as the row, which depends on the row layout nesting the
        // label two levels down.
        return (View) find(activity.findViewById(R.id.recyclerView1), label).getParent().getParent();
    }

    private static LockedApp stored(MainActivity activity, String profile, String packageName) {
        // Reads the persisted profiles, not the in-memory map, so a pass shows the change was
        // written. A package that was never stored gives null.
        LinkedHashMap profiles = (LinkedHashMap) Global.readObjectFile(activity, "listaApps");
        return (LockedApp) ((LinkedHashMap) profiles.get(profile)).get(packageName);
    }

    private static void bar(MainActivity activity, String tag) {
        // Bottom bar actions are looked up by tag inside barra_inferior2; a tag that is absent
        // makes the click throw.
        activity.findViewById(R.id.barra_inferior2).findViewWithTag(tag).performClick();
    }

    @Test
    public void installedAppsAppearAndTheirSwitchLocksThemInTheProfile() throws Exception {
        MainActivity activity = unlocked();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab title carries the number of listed apps, so two installed packages give " (2)".
        assertEquals(activity.getString(R.string.lista1) + " (2)", tabs.getTabAt(0).getText().toString());
        // The section letters follow the labels' first letters, A for Alpha and B for Beta.
        assertArrayEquals(new String[]{"A", "B"}, activity.recyclerViewLista1.sections);
        View alpha = row(activity, "Alpha");
        alpha.findViewById(R.id.interruptorApp).performClick();
        // Clicking the switch stores Alpha as enabled in the selected profile, which the next
        // assertion confirms is the default profile.
        assertTrue(stored(activity, Global.selectedProfile, "com.example.alpha").enabled);
        assertEquals(activity.getString(R.string.perfilPredeterminado), Global.selectedProfile);

        // Tapping the row itself, not its switch, starts the per-app screen for a result, with the
        // package in "paqueteAplicación".
        alpha.performClick();
        assertEquals("com.example.alpha", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("paqueteAplicación"));
    }

    @Test
    public void searchSortAndLockAllAffectOnlyTheAppsShown() throws Exception {
        MainActivity activity = unlocked();
        SearchView search = (SearchView) activity.menuMain.findItem(R.id.Buscar).getActionView();
        // The query "bet" leaves only Beta, so lock-all must store Beta and leave Alpha with no
        // entry.
        search.setQuery("bet", false);
        assertEquals(1, activity.listasAdapter1.getItemCount());
        bar(activity, "ActivarTodas");
        assertTrue(stored(activity, Global.selectedProfile, "com.example.beta").enabled);
        // Alpha was never shown, so it has no entry at all rather than a disabled one.
        assertEquals(null, stored(activity, Global.selectedProfile, "com.example.alpha"));
        // Unlock-all keeps Beta's entry but sets enabled to false.
        bar(activity, "DesactivarTodas");
        assertFalse(stored(activity, Global.selectedProfile, "com.example.beta").enabled);

        // Clearing the query restores the default order with Alpha first. One sort press puts Beta
        // first and saves 1 under "tipoOrdenItems".
        search.setQuery("", false);
        assertEquals("Alpha", activity.listasAdapter1.shown.get(0).label);
        bar(activity, "Ordenar");
        assertEquals("Beta", activity.listasAdapter1.shown.get(0).label);
        assertEquals(1, Global.preferences.getInt("tipoOrdenItems", 0));
    }

    @Test
    public void lockedViewShowsTheListsWithoutSwitchesAndReturnsToTheKeypad() throws Exception {
        // Opened without Global.unlocked, so the keypad is the first screen shown.
        MainActivity activity = LockScreenTest.open();
        activity.startLoadingThread(); // a load ending after the menu exists keeps search off the keypad
        LockScreenTest.idle();
        // While the keypad is showing, the search item stays hidden.
        assertFalse(activity.menuMain.findItem(R.id.Buscar).isVisible());
        activity.findViewById(R.id.botónApps).performClick();
        ViewFlipper screens = activity.findViewById(R.id.conmutadorVistas1);
        // The apps button moves conmutadorVistas1 to child 1, the read-only lists.
        assertEquals(1, screens.getDisplayedChild());
        LockScreenTest.idle();
        // There, rows have no switch and the bar has no lock-all button, so nothing can be
        // changed.
        assertEquals(View.GONE, row(activity, "Alpha").findViewById(R.id.interruptorApp).getVisibility());
        assertEquals(null, activity.findViewById(R.id.barra_inferior2).findViewWithTag("ActivarTodas"));
        bar(activity, "IntroClave");
        // IntroClave takes the flipper back to child 0.
        assertEquals(0, screens.getDisplayedChild());
    }

    @Test
    public void addAProfileThenChooseTheFirstAgain() throws Exception {
        MainActivity activity = unlocked();
        String first = Global.selectedProfile;
        // The idle call lets the name dialog appear before LockScreenTest.dialog fetches it.
        activity.findViewById(R.id.botonAñadirPerfil).performClick();
        LockScreenTest.idle();
        AlertDialog name = LockScreenTest.dialog();
        ((EditText) name.findViewById(R.id.TIETcuadro)).setText(first);
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The existing name is refused with Tostada1, and the same dialog's button is then pressed
        // again with a new name.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.Tostada1)));
        ((EditText) name.findViewById(R.id.TIETcuadro)).setText("Work");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new profile becomes the selected one, and the spinner now holds two entries.
        assertEquals("Work", Global.selectedProfile);
        assertEquals(2, activity.SelectorPerfil.getCount());
        LockScreenTest.idle();
        row(activity, "Alpha").findViewById(R.id.interruptorApp).performClick();
        // The lock is stored under "Work" only; the first profile is left as it was.
        assertTrue(stored(activity, "Work", "com.example.alpha").enabled);

        // Selecting index 0 returns to the first profile. Its name is saved under
        // "PerfilSeleccionado", and appsList1 shows Alpha unlocked again, because that profile
        // never locked it.
        activity.SelectorPerfil.setSelection(0);
        LockScreenTest.idle();
        assertEquals(first, Global.selectedProfile);
        assertEquals(first, Global.preferences.getString("PerfilSeleccionado", null));
        assertFalse(MainActivity.appsList1.get(0).enabled);
    }
}
