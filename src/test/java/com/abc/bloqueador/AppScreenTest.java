/*
 * Robolectric tests for AppActivity, the per-app screen, which is opened with the package name in
 * the "paqueteAplicación" extra. setUp stores a code, sets Global as if MainActivity had been
 * unlocked, and installs a fake package that has two activities and a launcher entry. Each test
 * calls open() to build the screen and then drives it through clicks and dialogs. typeKey and
 * setTime fill in the key and time dialogs, and saved() reads back the LockedApp that the screen
 * persisted in the "listaApps" file under profile "Perfil1".
 */
package com.abc.bloqueador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.security.crypto.EncryptedSharedPreferences;
import unnamed.LockedApp;
import androidx.security.crypto.MasterKey;

@RunWith(RobolectricTestRunner.class)
public class AppScreenTest {
    /**
     * The only installed package the screen is opened for; setUp, saved() and the assertions all
     * look it up under this name.
     */
    static final String PKG = "com.ejemplo.notas";
    Application app;
    AppActivity a;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both encrypted stores share one master key and are rebuilt before every test, so no test
        // sees a Global.preferences object left from an earlier one.
        MasterKey key = new MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Global.preferences = EncryptedSharedPreferences.create(app, "Preferencias", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        Global.secondaryPreferences = EncryptedSharedPreferences.create(app, "Ajustes", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        Global.preferences.edit().putString("Clave", "11112222").commit();
        // What MainActivity has set up when it opens a row after the code was entered.
        Global.unlocked = true;
        Global.alertShown = false;
        Global.selectedProfile = "Perfil1";
        // Empty maps, so the screen starts with no profiles and no locked apps until a test writes
        // one.
        Global.profileApps = new LinkedHashMap();
        Global.profiles = new LinkedHashMap();
        Global.accentColors = new int[7];
        Global.textColors = new int[7];
        // A static, so its value would carry from one test to the next unless it is cleared here.
        AppActivity.isChange = false;
        PackageInfo pi = new PackageInfo();
        pi.packageName = PKG;
        pi.versionName = "2.1";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = PKG;
        pi.applicationInfo.nonLocalizedLabel = "Notas";
        // Zeta is listed before Alfa on purpose, so the sorting test can prove the adapter
        // reorders them rather than keeping install order.
        pi.activities = new ActivityInfo[]{activity("Zeta"), activity("Alfa")};
        shadowOf(app.getPackageManager()).installPackage(pi);
        // No installer by default; installerNoLongerThereIsNamedByItsPackage overrides this with a
        // package that is not installed.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(PKG, null, null);
        ResolveInfo main = new ResolveInfo();
        // The launcher intent resolves to Zeta, which is not the alphabetically first activity, so
        // AbrirApp is shown to start the launcher entry and not the first row.
        main.activityInfo = pi.activities[0];
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), main);
    }

    /**
     * Builds an entry whose name is fully qualified, e.g. "Alfa" gives "com.ejemplo.notas.Alfa",
     * which is the form the assertions compare against.
     */
    static ActivityInfo activity(String name) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = PKG;
        info.name = PKG + "." + name;
        return info;
    }

    void open() {
        a = Robolectric.buildActivity(AppActivity.class, new Intent(app, AppActivity.class).putExtra("paqueteAplicación", PKG)).setup().get();
        // setup() runs the lifecycle up to resume; idling the main looper then runs anything the
        // screen posted, so assertions see the finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LockedApp saved() {
        // The file holds a map from profile name to a map from package to LockedApp; both casts
        // fail with ClassCastException if the stored shape changes.
        Map profiles = (Map) Global.readObjectFile(RuntimeEnvironment.getApplication(), "listaApps");
        return (LockedApp) ((Map) profiles.get("Perfil1")).get(PKG);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheAppAndOpensItAndItsSettings() {
        open();
        assertEquals("Notas", a.getTitle().toString());
        assertEquals(PKG, ((TextView) a.findViewById(R.id.texto1BE)).getText().toString());
        assertEquals(a.getString(R.string.Perfil) + ": Perfil1", ((Toolbar) a.findViewById(R.id.toolbar)).getSubtitle().toString());
        a.findViewById(R.id.AbrirApp).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call returns the
        // settings intent rather than this one again.
        assertEquals(PKG + ".Zeta", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.AbrirAjustesApp).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details intent identifies the app through a "package:" URI, which gives
        // "package:com.ejemplo.notas" here.
        assertEquals("package:" + PKG, details.getDataString());
    }

    @Test
    public void unknownPackageShowsToastAndCloses() {
        // Only created: an activity that finishes in onCreate is never shown.
        a = Robolectric.buildActivity(AppActivity.class, new Intent(app, AppActivity.class).putExtra("paqueteAplicación", "com.no.instalada")).create().get();
        assertEquals(a.getString(R.string.TostadaErrorApp1), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void installerNoLongerThereIsNamedByItsPackage() {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(PKG, "com.tienda.quitada", "com.tienda.quitada");
        open();
        assertFalse(a.isFinishing());
        // The installer has no label because it is not installed, so the text is expected to be
        // the format string filled with the raw package name.
        assertEquals(a.getString(R.string.AppOrigenInstalación1, "com.tienda.quitada"), ((TextView) a.findViewById(R.id.texto4BE)).getText().toString());
    }

    /**
     * Opens the keypad dialog from the own-key text and presses one button per character, then OK;
     * the dialog is read only after idling, because it is shown asynchronously.
     */
    void typeKey(String digits) {
        a.findViewById(R.id.TextoClavePropia).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = dialog();
        int[] ids = {R.id.B0, R.id.B1, R.id.B2, R.id.B3, R.id.B4, R.id.B5, R.id.B6, R.id.B7, R.id.B8, R.id.B9};
        // Maps a digit to its button by offset from '0', e.g. '7' gives index 7 and R.id.B7; a
        // non-digit character would index outside the array.
        for (char c : digits.toCharArray()) d.findViewById(ids[c - '0']).performClick();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownKeyOfEightDigitsSavedShortOneRefused() {
        open();
        // Chooses the own-key option before typing, so the entered key becomes the app's password.
        a.findViewById(R.id.RG1_RB2).performClick();
        typeKey("12345678");
        assertFalse(dialog().isShowing());
        assertEquals("12345678", saved().password);
        assertEquals("12345678", ((TextView) a.findViewById(R.id.TextoClavePropia)).getText().toString());
        // Three digits are refused: the dialog stays open, a toast explains why, and the password
        // saved earlier is kept.
        typeKey("123");
        assertTrue(dialog().isShowing());
        assertEquals(a.getString(R.string.TostadaBloqueoSeguridad5), ShadowToast.getTextOfLatestToast());
        assertEquals("12345678", saved().password);
    }

    void setTime(int minutes, int seconds) {
        a.findViewById(R.id.TextoTiempoPropio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = dialog();
        ((NumberPicker) d.findViewById(R.id.NPminutos)).setValue(minutes);
        ((NumberPicker) d.findViewById(R.id.NPsegundos)).setValue(seconds);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownTimeSavedWithTenSecondsAtLeast() {
        open();
        a.findViewById(R.id.RG2_RB2).performClick();
        setTime(2, 5);
        // 2 minutes and 5 seconds are stored as 2 * 60 + 5 = 125 seconds and shown with the
        // seconds zero-padded as "2m:05s".
        assertEquals(125, saved().timeoutSeconds);
        assertEquals("2m:05s", ((TextView) a.findViewById(R.id.TextoTiempoPropio)).getText().toString());
        setTime(0, 5);
        // 0:05 is below the minimum, so 10 seconds are stored instead and the toast is formatted
        // with that 10.
        assertEquals(10, saved().timeoutSeconds);
        assertEquals(a.getString(R.string.TostadaBloqueoSeguridad6, 10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activitiesSortedAndFilteredBySearch() {
        open();
        // Alfa comes first although it was installed second, which shows the list is sorted by
        // name.
        assertEquals(PKG + ".Alfa", a.activityAdapter.shown.get(0).name);
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.Buscar).getActionView();
        // The query is applied without being submitted; the lower-case "zet" must still keep Zeta
        // and drop Alfa, leaving one row.
        search.setQuery("zet", false);
        assertEquals(1, a.activityAdapter.getItemCount());
        assertEquals(PKG + ".Zeta", a.activityAdapter.shown.get(0).name);
    }

    @Test
    public void switchLocksTheAppAndBackReportsTheChange() {
        open();
        Switch lock = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ActivarBloqueoApp).getActionView().findViewById(R.id.botonActivar);
        // Checking the switch alone must persist enabled = true, with no confirm step.
        lock.setChecked(true);
        assertTrue(saved().enabled);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        // Back finishes the screen and reports the change in the "cambioRealizado" result extra.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("cambioRealizado", false));
    }
}
