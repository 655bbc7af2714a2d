/*
 * Robolectric tests for MainActivity's side drawer, its general lock switch and the prompts it
 * shows at start-up, all built on LockScreenTest's reset, open, idle and dialog helpers. find
 * walks the view tree depth-first to reach views that have no ids of their own, such as the
 * toolbar's navigation button and the drawer's menu rows, and drawerItem uses it to click an entry
 * by its title. Each test clicks through the screen and then checks dialog titles, started
 * intents, stored preferences and the open state of the drawer.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The drawer (settings, instructions, theme, language), the general lock switch, the start-up prompts, Back. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() {
        // Resets the shared statics and grants the admin and every permission, so only the prompts
        // a test sets up will appear.
        LockScreenTest.reset();
    }

    /**
     * Pre-order search that returns the first view of the given type whose text equals text, or
     * any view of that type when text is null; a non-null text is compared through a TextView
     * cast, so it only suits TextView types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void drawerItem(MainActivity activity, int id) throws Exception {
        NavigationView drawer = activity.findViewById(R.id.MenúLateral1);
        ((View) find(drawer, TextView.class, drawer.getMenu().findItem(id).getTitle().toString()).getParent()).performClick();
        LockScreenTest.idle();
    }

    private static boolean drawerOpen(MainActivity activity) {
        return DrawerLayout.isDrawerOpen(activity.findViewById(R.id.MenúLateral1));
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void navigationButtonOpensTheDrawerWhoseItemsOpenSettingsAndInstructions() throws Exception {
        Global.unlocked = true;
        MainActivity activity = LockScreenTest.open();
        // The toolbar's first ImageButton is its navigation button, which opens the drawer.
        find(activity.findViewById(R.id.toolbar), ImageButton.class, null).performClick();
        LockScreenTest.idle();
        assertTrue(drawerOpen(activity));
        drawerItem(activity, R.id.ajustes);
        assertFalse(drawerOpen(activity));
        ShadowActivity shadow = shadowOf(activity);
        // Settings are started for a result, while the instructions below use a plain start, so
        // each needs its own shadow lookup.
        assertEquals(AjustesActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        drawerItem(activity, R.id.instrucciones);
        assertEquals(InstruccionesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back closes an open drawer and keeps the activity.
        find(activity.findViewById(R.id.toolbar), ImageButton.class, null).performClick();
        LockScreenTest.idle();
        // With the drawer open, Back only closes it; the activity must not finish.
        activity.getOnBackPressedDispatcher().onBackPressed();
        LockScreenTest.idle();
        assertFalse(drawerOpen(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void themeAndLanguageChoicesAreStoredAndApplied() throws Exception {
        // A fresh install with the lists shown and no app locked yet: each choice recreates the screen.
        Global.unlocked = true;
        // The controller is kept because each choice recreates the screen; controller.get() is
        // read again afterwards to reach the current instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LockScreenTest.idle();
        Menu menu = ((NavigationView) controller.get().findViewById(R.id.MenúLateral1)).getMenu();
        ((Spinner) menu.findItem(R.id.temas).getActionView()).setSelection(2);
        LockScreenTest.idle();
        assertEquals(2, Global.preferences.getInt("tema", 0));
        MainActivity activity = controller.get();
        assertTrue(LockScreenTest.listsShown(activity));
        TypedValue accent = new TypedValue();
        // The accent is resolved through the new theme's attribute, so it proves the theme was
        // applied and not just stored.
        activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(0xFFE53935, accent.data);

        drawerItem(activity, R.id.idioma);
        ListView languages = (ListView) find(LockScreenTest.dialog().getWindow().getDecorView(), ListView.class, null);
        // Clicking the first language row stores locale index 0, and afterwards R.string.cancelar
        // resolves to "Cancelar".
        languages.performItemClick(languages, 0, 0);
        LockScreenTest.idle();
        assertEquals(0, Global.preferences.getInt("locale", -1));
        activity = controller.get();
        assertTrue(LockScreenTest.listsShown(activity));
        assertEquals("Cancelar", activity.getString(R.string.cancelar));
        Global.preferences.edit().putInt("locale", 1).apply();
        // Stores locale index 1 and opens a new screen, so the activity is also built once with
        // that value.
        LockScreenTest.open();
    }

    @Test
    public void generalSwitchNeedsTheAccessibilityServiceAndTakesItOnReturn() throws Exception {
        MainActivity activity = LockScreenTest.open();
        CompoundButton lock = activity.menuMain.findItem(R.id.ActivarBloqueo).getActionView().findViewById(R.id.botonActivar);
        // Without the accessibility service enabled, the click must leave the switch off, store
        // false and show the prompt instead.
        lock.performClick();
        LockScreenTest.idle();
        assertFalse(lock.isChecked());
        assertFalse(Global.preferences.getBoolean("ActivarBloqueoGeneral", true));
        AlertDialog prompt = LockScreenTest.dialog();
        assertEquals(activity.getString(R.string.DiálogoAvisoBloqueoSeguridadTítulo), title(prompt));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LockScreenTest.idle();
        // OK in the prompt opens the accessibility settings for a result; the returned request is
        // replayed below.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.getAction());

        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled-services entry uses the "package/class" form the platform expects, so the
        // activity can see that its own service is on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.getPackageName() + "/" + ServicioAccesibilidad.class.getName());
        // Delivers the result as if the user came back from settings; the switch, the stored flag
        // and Global.locked must then all turn on.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(lock.isChecked());
        assertTrue(Global.preferences.getBoolean("ActivarBloqueoGeneral", false));
        assertTrue(Global.locked);
    }

    @Test
    public void startUpPromptsGoFromDeviceAdminThroughThePermissionGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No admin and no permission granted, so start-up shows the admin prompt first and then
        // one prompt per permission group, in order.
        app.getSystemService(DevicePolicyManager.class).removeActiveAdmin(new ComponentName(app, ReceptorAdminDispositivos.class));
        for (String[] group : Global.permissionGroups) shadowOf(app).denyPermissions(group);
        MainActivity activity = LockScreenTest.open();
        AlertDialog admin = LockScreenTest.dialog();
        assertEquals(activity.getString(R.string.DiálogoAvisoAdministradorDispositivosTítulo), title(admin));
        admin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LockScreenTest.idle();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        String[] titles = activity.getResources().getStringArray(R.array.DiálogoPermisoTítulo);
        AlertDialog group0 = LockScreenTest.dialog();
        assertEquals(titles[0], title(group0));
        // Declining group 0 moves straight to the next group without asking again.
        group0.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LockScreenTest.idle();
        AlertDialog group1 = LockScreenTest.dialog();
        assertEquals(titles[1], title(group1));
        group1.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LockScreenTest.idle();
        // The request code equals the group's index in Global.permissionGroups, here 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // PERMISSION_GRANTED is 0, so all four results count as granted, which lets the queue move
        // on to group 2.
        activity.onRequestPermissionsResult(1, Global.permissionGroups[1], new int[]{PackageManager.PERMISSION_GRANTED, 0, 0, 0});
        LockScreenTest.idle();
        assertEquals(titles[2], title(LockScreenTest.dialog()));
        // One dialog is still waiting in dialogQueue after group 2's prompt is shown.
        assertEquals(1, activity.dialogQueue.size());
    }
}
