/*
 * Opens AjustesActivity under Robolectric with both stores as EncryptedSharedPreferences and
 * checks how its rows read and write them. The rows covered are the shuffle switch, the
 * relock-time dialog and its limits, the proximity threshold bar, the security question row, and
 * the premium and unlock gates on the parametric-lock and log screens. Rows are found by title
 * text and clicked as a user would. Global.unlocked and Global.alertShown are reset so each test
 * chooses whether the screen is unlocked or premium.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Both stores use one AES-256-GCM master key and are rebuilt and bound to Global for every
        // test, so the activity writes to them.
        MasterKey key = new MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        Global.secondaryPreferences = EncryptedSharedPreferences.create(ctx, "Ajustes", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        Global.preferences = EncryptedSharedPreferences.create(ctx, "Preferencias", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        Global.unlocked = false;
        Global.alertShown = false;
    }

    /**
     * setup() runs create, start and resume and makes the activity visible, so the preference list
     * is laid out and its rows can be found.
     */
    private static AjustesActivity open() {
        return Robolectric.buildActivity(AjustesActivity.class).setup().get();
    }

    /** The clickable row showing the given title. */
    private static View row(Activity activity, int title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings and the first hit is taken; its
        // ancestors are climbed until a clickable one, the preference row, is reached.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    private static String summary(Activity activity, int title) {
        // Reads the row's android.R.id.summary TextView, the standard summary view of a preference
        // layout.
        return ((TextView) row(activity, title).findViewById(android.R.id.summary)).getText().toString();
    }

    private static AlertDialog timerDialog(Activity activity) {
        // Clicks the relock-time row and returns the dialog it opened.
        row(activity, R.string.prefSeg2_título).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shuffleSwitchIsStoredInSettings() {
        AjustesActivity activity = open();
        // Reading false despite a default of true means the default preferences file holds
        // prefGen1 as false; the click then must store true in secondaryPreferences instead.
        assertFalse(ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", 0).getBoolean("prefGen1", true));
        View shuffle = row(activity, R.string.prefGen1_título);
        shuffle.performClick();
        assertTrue(Global.secondaryPreferences.getBoolean("prefGen1", false));
        assertTrue(((CompoundButton) shuffle.findViewById(android.R.id.checkbox)).isChecked());
    }

    @Test
    public void relockTimeIsAtLeastTenSecondsOrNone() {
        // The relock dialog opens only while unlocked; the end of the test clears this to check
        // the refusal.
        Global.unlocked = true;
        AjustesActivity activity = open();
        // With nothing stored, the summary ends in 1m:00s, the 60 seconds the service tests rely
        // on.
        assertTrue(summary(activity, R.string.prefSeg2_título).endsWith(" 1m:00s"));
        AlertDialog dialog = timerDialog(activity);
        ((NumberPicker) dialog.findViewById(R.id.NPminutos)).setValue(0);
        ((NumberPicker) dialog.findViewById(R.id.NPsegundos)).setValue(7);
        // 0 minutes 7 seconds is raised to the 10-second minimum: 10 is stored and the toast
        // reports 10.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, Global.secondaryPreferences.getInt("prefSeg2", 0));
        assertEquals(activity.getString(R.string.TostadaBloqueoSeguridad6, 10), ShadowToast.getTextOfLatestToast());
        dialog = timerDialog(activity);
        ((RadioButton) dialog.findViewById(R.id.AFD1)).setChecked(true);
        // AFD1 hides the time inputs, and saving stores -1, which a newly opened screen shows as
        // the no-relock summary.
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutIntroTiempo).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, Global.secondaryPreferences.getInt("prefSeg2", 0));
        assertEquals(activity.getString(R.string.prefSeg2_sumario2), summary(open(), R.string.prefSeg2_título));
        // 125 s shows as 2m:05s, with seconds padded to two digits.
        Global.secondaryPreferences.edit().putInt("prefSeg2", 125).commit();
        assertTrue(summary(open(), R.string.prefSeg2_título).endsWith(" 2m:05s"));

        // While locked, clicking the row only toasts and finishes the screen.
        Global.unlocked = false;
        timerDialog(activity = open());
        assertEquals(activity.getString(R.string.TostadaBloqueoSeguridad9), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plusAndMinusStoreTheProximityThreshold() {
        // A proximity sensor with range 5 is registered so the threshold row is shown.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE)).addSensor(proximity);
        View bar = row(open(), R.string.prefOpc2_título);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // From no stored value, plus stores 21 and moves the bar to 21.
        bar.findViewById(R.id.más).performClick();
        assertEquals(21, Global.preferences.getInt("prefOpc2", 0));
        assertEquals(21, ((SeekBar) bar.findViewById(android.R.id.progress)).getProgress());
        // At 50, plus leaves the value unchanged, so 50 is the top; minus then stores 49.
        Global.preferences.edit().putInt("prefOpc2", 50).commit();
        bar = row(open(), R.string.prefOpc2_título);
        bar.findViewById(R.id.más).performClick();
        assertEquals(50, Global.preferences.getInt("prefOpc2", 0));
        bar.findViewById(R.id.menos).performClick();
        assertEquals(49, Global.preferences.getInt("prefOpc2", 0));
    }

    @Test
    public void proximityReadingShownAgainAfterAPauseAndReleasedWithTheScreen() {
        SensorManager sensors = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        ActivityController<AjustesActivity> shown = Robolectric.buildActivity(AjustesActivity.class).setup();
        // After pause and resume, a reading of 3 must still reach the screen and shows as 30 in
        // the summary.
        shown.pause().resume();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{3}).build());
        assertEquals(ctx.getString(R.string.prefOpc2_sumario, 30), summary(shown.get(), R.string.prefOpc2_título));
        // A screen created and dropped before it is ever shown, as when it is rebuilt.
        Robolectric.buildActivity(AjustesActivity.class).create().destroy();
        // After a second activity is created and destroyed without ever resuming, and the shown
        // one is torn down, no sensor listener may remain.
        shown.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void securityQuestionRowClosesAskingForANewQuestion() {
        AjustesActivity activity = open();
        // The row finishes the screen with the result extra preferencia set to 0.
        row(activity, R.string.prefSeg3_título).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("preferencia", -1));
    }

    @Test
    public void parametricLockAndLogNeedPremiumAndUnlock() {
        AjustesActivity activity = open();
        // Without premium the row only shows Tostada2 and the screen stays open. With premium but
        // locked it toasts and finishes, and the log row does the same.
        row(activity, R.string.prefGen2_título).performClick();
        assertEquals(activity.getString(R.string.Tostada2), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Global.alertShown = true;
        row(activity, R.string.prefGen2_título).performClick();
        assertEquals(activity.getString(R.string.TostadaBloqueoSeguridad10), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        row(activity = open(), R.string.prefGen3_título).performClick();
        assertEquals(activity.getString(R.string.TostadaBloqueoSeguridad11), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Unlocked, with premium still set, each row starts its own activity and the screen stays
        // open.
        Global.unlocked = true;
        activity = open();
        row(activity, R.string.prefGen2_título).performClick();
        assertEquals(BloqueoParametricoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, R.string.prefGen3_título).performClick();
        assertEquals(RegistroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
