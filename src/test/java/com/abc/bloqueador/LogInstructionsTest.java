/*
 * Robolectric tests for RegistroActivity, which shows the log of failed unlocks, and
 * InstruccionesActivity, which shows the help text. setUp recreates only the main encrypted store,
 * which Global.logUnlockFailure and both screens use. The tests check entry order, deleting the
 * log, the start of the help text, and the one-sp zoom steps of both screens.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

@RunWith(RobolectricTestRunner.class)
public class LogInstructionsTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        MasterKey key = new MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Global.preferences = EncryptedSharedPreferences.create(ctx, "Preferencias", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    private static float sp(TextView view) {
        // Converts the pixel size back to sp, so a one-sp step reads as exactly 1 however dense
        // the screen is.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void logShowsFailuresNewestFirstUntilDeleted() {
        Global.logUnlockFailure(ctx, "first wrong code");
        Global.logUnlockFailure(ctx, "second wrong code");
        RegistroActivity log = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        String text = log.textView.getText().toString();
        assertTrue(text.contains("first wrong code"));
        // The later entry appears before the earlier one, which shows the log is listed newest
        // first.
        assertTrue(text.indexOf("second wrong code") < text.indexOf("first wrong code"));
        shadowOf(log).clickMenuItem(R.id.BorrarRegistro);
        assertEquals("", log.textView.getText().toString());
        // Deleting empties the view and removes the log file itself, so a reopened screen shows
        // the empty-log string instead.
        assertFalse(new File(ctx.getFilesDir(), "registroDesbloqueoIncorrecto").exists());
        log = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        assertEquals(log.getString(R.string.prefGen3_vacío), log.textView.getText().toString());
    }

    @Test
    public void instructionsShowEnglishTextWithAppName() {
        InstruccionesActivity help = Robolectric.buildActivity(InstruccionesActivity.class).setup().get();
        String text = help.textView.getText().toString();
        assertTrue(text.startsWith(help.getString(R.string.app_name) + " locks the apps"));
        assertTrue(text.contains(" 100% "));
    }

    @Test
    public void zoomStepsByOneSp() {
        InstruccionesActivity help = Robolectric.buildActivity(InstruccionesActivity.class).setup().get();
        float size = sp(help.textView);
        shadowOf(help).clickMenuItem(R.id.Ampliar);
        // Each zoom step changes the text size by one sp, checked within 0.01 to allow for float
        // rounding.
        assertEquals(size + 1, sp(help.textView), 0.01);
        RegistroActivity log = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        size = sp(log.textView);
        shadowOf(log).clickMenuItem(R.id.Reducir);
        assertEquals(size - 1, sp(log.textView), 0.01);
    }
}
