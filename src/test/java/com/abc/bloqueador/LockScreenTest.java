/*
 * Robolectric tests for MainActivity's lock screen: entering a first code, unlocking later, the
 * timer after repeated wrong codes, the security-question recovery and changing the code. reset
 * puts the Global and MainActivity statics back to a new user's state, with the admin active and
 * every permission granted. open builds the activity and idle waits until the background app-list
 * loader has finished, so the assertions see the finished screen. The other test classes call
 * these static helpers as well.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The lock screen: set the code, unlock, wrong codes and the timer, the security question, change the code. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /** A new user's state; the device admin is active and every permission granted, so no prompt waits. */
    static void reset() {
        // These are statics, so without clearing them a test would start from the unlock, attempt
        // count or loader thread of the previous one.
        Global.unlocked = false;
        Global.locked = false;
        Global.themeIndex = 0;
        Global.profiles = Global.profileApps = null;
        Global.selectedProfile = null;
        MainActivity.failedAttempts = 0;
        MainActivity.appsList1 = MainActivity.appsList2 = null;
        MainActivity.stopLoading = MainActivity.appClosing = false;
        MainActivity.LoadingThread = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, ReceptorAdminDispositivos.class));
        for (String[] group : Global.permissionGroups) shadowOf(app).grantPermissions(group);
    }

    static MainActivity open() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper and waits for the app-list loader. */
    static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The first idle can start the loader thread; joining waits for it, and the second idle
        // runs whatever it posted back to the main thread.
        if (MainActivity.LoadingThread != null) MainActivity.LoadingThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses keys by their visible label instead of by id, so it does not depend on which id
     * shows which digit; a character with no matching key is skipped silently.
     */
    static void type(MainActivity activity, String code) throws Exception {
        int[] keys = {R.id.B0, R.id.B1, R.id.B2, R.id.B3, R.id.B4, R.id.B5, R.id.B6, R.id.B7, R.id.B8, R.id.B9};
        for (char c : code.toCharArray()) {
            for (int key : keys) {
                TextView button = activity.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) button.performClick();
            }
        }
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean listsShown(MainActivity activity) {
        // The lists count as shown only while unlocked and while the flipper displays child 1;
        // child 0 is the keypad.
        return Global.unlocked && ((ViewFlipper) activity.findViewById(R.id.conmutadorVistas1)).getDisplayedChild() == 1;
    }

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void newCodeThenQuestionThenRestartAndUnlock() throws Exception {
        MainActivity activity = open();
        assertEquals(activity.getString(R.string.textoInfo1a), text(activity, R.id.textoInfo1));
        type(activity, "1234");
        assertEquals("1234", text(activity, R.id.TVclave));
        // The counter shows typed digits against the required eight, e.g. four digits give "4/8".
        assertEquals("4/8", text(activity, R.id.textoContador));
        activity.findViewById(R.id.BX).performClick();
        assertEquals("123", text(activity, R.id.TVclave));
        // BX removes the last digit, and a long press on BD clears the whole entry.
        activity.findViewById(R.id.BD).performLongClick();
        assertEquals("", text(activity, R.id.TVclave));
        type(activity, "12345678");
        // The eighth digit saves the new code at once; no confirm button is pressed.
        assertEquals("12345678", Global.preferences.getString("Clave", null));

        // First code: the question dialog in setup mode refuses empty fields.
        AlertDialog setup = dialog();
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada1)));
        ((EditText) setup.findViewById(R.id.textoPregunta2)).setText("Pet?");
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada2)));
        ((EditText) setup.findViewById(R.id.textoRespuesta)).setText("Rex");
        setup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Pet?", Global.preferences.getString("Pregunta", null));
        assertEquals("Rex", Global.preferences.getString("Respuesta", null));
        assertTrue(listsShown(activity));

        // Back leaves locked; the next start asks for the code with its digits hidden.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back locks again, so the next open asks for the code, shows textoInfo1b and hides the
        // digits until the eye button removes the transformation.
        assertFalse(Global.unlocked);
        activity = open();
        assertEquals(activity.getString(R.string.textoInfo1b), text(activity, R.id.textoInfo1));
        TextView clave = activity.findViewById(R.id.TVclave);
        assertTrue(clave.getTransformationMethod() != null);
        activity.findViewById(R.id.botónMostrarOcultarTexto).performClick();
        assertNull(clave.getTransformationMethod());
        type(activity, "12345678");
        assertTrue(listsShown(activity));
    }

    @Test
    public void fiveWrongCodesShowTheTimerAndLogEachThenTheKeypadReturns() throws Exception {
        MainActivity activity = open();
        Global.preferences.edit().putString("Clave", "12345678").apply();
        // Called after the code is written, since the activity was opened while none was stored.
        activity.checkLockTimer();
        for (int i = 0; i < 5; i++) {
            type(activity, "87654321");
            // A wrong code clears the entry, so the next attempt starts from empty.
            if (i == 0) assertEquals("", text(activity, R.id.TVclave));
        }
        assertFalse(Global.unlocked);
        assertEquals(5, MainActivity.failedAttempts);
        ViewFlipper timer = activity.findViewById(R.id.conmutadorIntroContraseñaTemporizador);
        assertEquals(1, timer.getDisplayedChild());
        // After five failures the keypad is replaced by a 30-second timer, and each failure adds
        // one line to the log file.
        assertEquals(activity.getString(R.string.TextoCuadroTemporizadorIntroClaveBloqueo2, 30), text(activity, R.id.temporizadorIntervaloContraseñaIncorrecta2));
        String log = (String) Global.readObjectFile(activity, "registroDesbloqueoIncorrecto");
        assertEquals(5, log.split("\n").length);

        // Advancing the clock by 31 seconds, past the 30, must bring the keypad back and reset the
        // failure count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(0, timer.getDisplayedChild());
        assertEquals(0, MainActivity.failedAttempts);
    }

    @Test
    public void forgottenCodeAnswerWrongThenRightThenChangeTheCode() throws Exception {
        MainActivity activity = open();
        Global.preferences.edit().putString("Clave", "12345678").putString("Pregunta", "Pet?").putString("Respuesta", "Rex").apply();
        activity.checkLockTimer();
        activity.findViewById(R.id.botónAjuste1).performClick();
        idle();
        AlertDialog recovery = dialog();
        assertEquals("Pet?", ((TextView) recovery.findViewById(R.id.textoPregunta1)).getText().toString());
        ((EditText) recovery.findViewById(R.id.textoRespuesta)).setText("Max");
        recovery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong answer only shows a toast and keeps the screen locked, with the dialog left open
        // for another try.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.DiálogoEstablecerMétodoClaveOlvidadaTostada3)));
        assertFalse(Global.unlocked);
        ((EditText) recovery.findViewById(R.id.textoRespuesta)).setText("Rex");
        recovery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(recovery.isShowing());
        assertTrue(listsShown(activity));

        // CambiarClave shows the keypad for a new code; eight digits replace the stored one.
        activity.findViewById(R.id.barra_inferior2).findViewWithTag("CambiarClave").performClick();
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.conmutadorVistas1)).getDisplayedChild());
        assertEquals(activity.getString(R.string.textoInfo1a), text(activity, R.id.textoInfo1));
        type(activity, "11112222");
        assertEquals("11112222", Global.preferences.getString("Clave", null));
        assertTrue(listsShown(activity));
    }
}
