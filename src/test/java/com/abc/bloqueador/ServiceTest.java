/*
 * Exercises ServicioAccesibilidad by feeding it window-state events and reading the views
 * Robolectric's window manager holds for each display; a locked app shows up there as one keypad
 * window. start() connects the service, writes the switch, code, profile name, strict flag and app
 * lists into the shared stores and object file, and then calls onStartCommand so the service reads
 * them. Tests that change rules later call onStartCommand again for the same reason. event() and
 * type() each advance the looper 400 ms so delayed window adds, removals and toasts have happened
 * before checks. Global statics are cleared before every test because they survive between tests.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import unnamed.LockedApp;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * CODE is the unlock code start() saves and type() enters; APP and APP2 are the package names
     * placed in the profile.
     */
    static final String CODE = "12345678", APP = "com.example.locked", APP2 = "com.example.other";
    ServicioAccesibilidad service;

    @Before
    public void reset() {
        // start() uses Global.preferences right after onServiceConnected, so clearing these makes
        // that call set them up again for each test.
        Global.preferences = null;
        Global.secondaryPreferences = null;
        Global.profileApps = null;
        Global.selectedProfile = null;
        Global.alertShown = false;
    }

    // As the system starts it (onServiceConnected), then reloaded after the app saved its lists and code.
    void start(boolean strict, LockedApp... apps) {
        service = Robolectric.buildService(ServicioAccesibilidad.class).create().get();
        service.onServiceConnected();
        // The switch, the code and the selected profile name are written with commit(), which
        // returns after writing, so the reload below reads them.
        Global.preferences.edit().putBoolean("ActivarBloqueoGeneral", true).putString("Clave", CODE).putString("PerfilSeleccionado", "Perfil").commit();
        // prefSeg4 holds the strict argument in the secondary store.
        Global.secondaryPreferences.edit().putBoolean("prefSeg4", strict).commit();
        LinkedHashMap<String, LockedApp> profile = new LinkedHashMap<>();
        for (LockedApp app : apps) {
            // Each app is marked enabled and keyed by package name; LinkedHashMap keeps the given
            // order, and a repeated package replaces the earlier entry.
            app.enabled = true;
            profile.put(app.packageName, app);
        }
        LinkedHashMap<String, LinkedHashMap<String, LockedApp>> lists = new LinkedHashMap<>();
        lists.put("Perfil", profile);
        // The profile map is stored under the same name written as the selected profile, so the
        // reload finds these apps.
        Global.writeObjectFile(service, lists, "listaApps");
        // onStartCommand makes the service read what was just written; the idle lets its posted
        // work finish.
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 1);
        idle(400);
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that span; idle(60000) is
     * how tests let a 60-second relock time expire without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void event(String pkg, String text) {
        event(pkg, text, 0);
    }

    /**
     * Builds a TYPE_WINDOW_STATE_CHANGED event for the package on the given display. Optional text
     * becomes the event text, which the settings-page test uses as the window title.
     */
    void event(String pkg, String text, int display) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName("android.app.Activity");
        event.setDisplayId(display);
        if (text != null) event.getText().add(text);
        service.onAccessibilityEvent(event);
        idle(400);
    }

    List<View> windows() {
        return windows(0);
    }

    /**
     * Gets the context the service keeps for the display and returns the views its shadow window
     * manager holds, which are the lock windows added on that display.
     */
    List<View> windows(int display) {
        Object wm = ((Context) service.displayContexts.get(display)).getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Requires exactly one window before returning it, so the test fails if a second overlay was
     * stacked.
     */
    View lockWindow() {
        assertEquals(1, windows().size());
        return windows().get(0);
    }

    /**
     * Matches each character to the button whose text equals it instead of assuming B0 shows 0, so
     * it works whatever order the digits are laid out in; a character with no matching button is
     * skipped.
     */
    static void type(View window, String code) {
        int[] keys = {R.id.B0, R.id.B1, R.id.B2, R.id.B3, R.id.B4, R.id.B5, R.id.B6, R.id.B7, R.id.B8, R.id.B9};
        for (char c : code.toCharArray())
            for (int key : keys) {
                Button button = window.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        idle(400);
    }

    @Test
    public void lockedAppIsCoveredUntilItsCodeAndStaysOpenForTheRelockTime() {
        start(false, new LockedApp(APP));
        event("com.example.free", null);
        // An app outside the profile gets no window.
        assertEquals(0, windows().size());
        event(APP, null);
        View window = lockWindow();
        // The counter starts at 0 of the code's 8 digits.
        assertEquals("0/8", ((TextView) window.findViewById(R.id.textoContador)).getText().toString());
        type(window, CODE);
        assertEquals(0, windows().size());
        // The toast reports the relock time of 60 seconds that applies with no setting stored.
        assertEquals(service.getString(R.string.TostadaBloqueoSeguridad3, 60), ShadowToast.getTextOfLatestToast());
        event(APP, null);
        assertEquals(0, windows().size());
        // After 60 s of looper time the relock time has run out, so the next event covers the app
        // again.
        idle(60000);
        event(APP, null);
        lockWindow();
    }

    @Test
    public void wrongCodesClearTheFieldAndFiveMakeTheKeypadWait() {
        start(false, new LockedApp(APP));
        event(APP, null);
        View window = lockWindow();
        // Seven digits and a backspace (BX) leave 876543. Two more digits make eight, a wrong
        // code, which clears the field and shows the wrong-code message.
        type(window, "8765432");
        window.findViewById(R.id.BX).performClick();
        assertEquals("876543", ((TextView) window.findViewById(R.id.TVclave)).getText().toString());
        type(window, "21");
        assertEquals("", ((TextView) window.findViewById(R.id.TVclave)).getText().toString());
        assertEquals(service.getString(R.string.textoClaveIncorrecta), ((TextView) window.findViewById(R.id.textoInfo2)).getText().toString());
        // Each failed attempt is logged in the object file registroDesbloqueoIncorrecto with the
        // package name.
        assertTrue(((String) Global.readObjectFile(service, "registroDesbloqueoIncorrecto")).contains(APP));
        // Four more wrong codes make five in a row. The keypad is hidden and the countdown shown
        // while the window stays; after 30 s the keypad returns and the right code still unlocks.
        for (int i = 0; i < 4; i++) type(window, "87654321");
        assertEquals(View.GONE, window.findViewById(R.id.teclado).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.textoBloqueoTemporizador).getVisibility());
        assertEquals(1, windows().size());
        idle(30000);
        assertEquals(View.VISIBLE, window.findViewById(R.id.teclado).getVisibility());
        type(window, CODE);
        assertEquals(0, windows().size());
    }

    @Test
    public void negativeTimeUnlocksUntilTheNextReload() {
        LockedApp app = new LockedApp(APP);
        // A negative relock time keeps the app open however long passes; even 600000 ms of idling
        // leaves it uncovered, and only the onStartCommand reload brings the lock back.
        app.timeoutSeconds = -1;
        start(false, app);
        event(APP, null);
        type(lockWindow(), CODE);
        assertEquals(service.getString(R.string.TostadaBloqueoSeguridad4), ShadowToast.getTextOfLatestToast());
        idle(600000);
        event(APP, null);
        assertEquals(0, windows().size());
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 2);
        event(APP, null);
        lockWindow();
    }

    @Test
    public void strictModeKeepsEveryAppOpenWhileOneIsUnlocked() {
        // With the strict flag, unlocking one app also leaves the other profile app uncovered.
        start(true, new LockedApp(APP), new LockedApp(APP2));
        event(APP, null);
        type(lockWindow(), CODE);
        event(APP2, null);
        assertEquals(0, windows().size());
    }

    @Test
    public void ownSettingsPageIsCoveredAndOpensForTheRelockTime() {
        start(false);
        // The service's own App info page is covered only when the text is exactly its title; text
        // that merely contains the title, as in the first event, is ignored.
        String title = "App info: " + service.getString(R.string.títuloPrincipal1);
        event("com.android.settings", "Bluetooth " + title);
        assertEquals(0, windows().size());
        event("com.android.settings", title);
        View window = lockWindow();
        // Covering the settings page also fires the back and home global actions.
        List<Integer> actions = shadowOf(service).getGlobalActionsPerformed();
        assertTrue(actions.contains(AccessibilityService.GLOBAL_ACTION_BACK) && actions.contains(AccessibilityService.GLOBAL_ACTION_HOME));
        type(window, CODE);
        assertEquals(0, windows().size());
        // This page uses a different toast from app unlocks but the same 60-second relock time.
        assertEquals(service.getString(R.string.TostadaBloqueoSeguridad1, 60), ShadowToast.getTextOfLatestToast());
        event("com.android.settings", title);
        assertEquals(0, windows().size());
        idle(60000);
        event("com.android.settings", title);
        lockWindow();
    }

    @Test
    public void closeButtonsAndBackLeaveTheAppAndCloseTheWindow() {
        start(false, new LockedApp(APP), new LockedApp(APP2));
        event(APP, null);
        // cerrar2 closes the window at once; 500 ms later the next event for the app covers it
        // again.
        lockWindow().findViewById(R.id.cerrar2).performClick();
        assertEquals(0, windows().size());
        idle(500);
        event(APP, null);
        lockWindow();
        shadowOf(service).getGlobalActionsPerformed().clear();
        // A back key on the keypad closes the window and sends home. The next APP event stays
        // uncovered, and the one after it is covered again.
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, windows().size());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_HOME));
        event(APP, null);
        assertEquals(0, windows().size());
        event(APP, null);
        lockWindow();
        event(APP2, null);
        // Two locked apps opened in turn leave two stacked windows, and a single back press
        // removes both.
        assertEquals(2, windows().size());
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, windows().size());
        idle(500);
        event(APP, null);
        event(APP2, null);
        assertEquals(2, windows().size());
        // onDestroy removes every window still shown.
        service.onDestroy();
        assertEquals(0, windows().size());
    }

    @Test
    public void bluetoothRuleLocksWhileASavedDeviceIsConnected() {
        start(false, new LockedApp(APP));
        Global.alertShown = true; // premium, set by the test's own call
        // Value 3 selects the rule this test shows acting on Bluetooth; the Wi-Fi test below uses
        // 2.
        Global.preferences.edit().putInt("selecciónBloqueoParamétrico", 3).commit();
        // Saved devices are a map from name to address, and the address must equal the one in the
        // connect broadcast.
        Global.writeObjectFile(service, new TreeMap<>(Map.of("Auriculares", "AA:BB:CC:DD:EE:FF")), "listaDispositivosBluetooth");
        shadowOf(service.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = service.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Reload so the rule and list are read. No saved device is connected yet, so the app is
        // not covered.
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 2);
        event(APP, null);
        assertEquals(0, windows().size());
        // An ACL connect for the saved address makes the rule lock; idle(0) delivers the broadcast
        // before the next event.
        service.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")));
        idle(0);
        event(APP, null);
        lockWindow();
    }

    @Test
    public void wifiRuleLocksWhileOnASavedNetwork() {
        start(false, new LockedApp(APP));
        Global.alertShown = true; // premium, set by the test's own call
        Global.preferences.edit().putInt("selecciónBloqueoParamétrico", 2).commit();
        // Each saved network is a single string with the SSID and BSSID separated by a newline.
        Global.writeObjectFile(service, new TreeSet<>(Set.of("Casa\n00:11:22:33:44:55")), "listaRedesWifi");
        service.getSystemService(WifiManager.class).setWifiEnabled(true);
        shadowOf(service.getSystemService(LocationManager.class)).setLocationEnabled(true);
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 2);
        // On a network that is not in the list the app stays open; switching to the saved SSID and
        // BSSID locks it.
        connect("Bar", "66:77:88:99:AA:BB");
        event(APP, null);
        assertEquals(0, windows().size());
        connect("Casa", "00:11:22:33:44:55");
        event(APP, null);
        lockWindow();
    }

    /**
     * Sets the WifiInfo that the shadow WifiManager reports as the current connection.
     */
    void connect(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(service.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    @Test
    public void screenOffRelocksCoveredSensorLocksAndInterruptionWarnsUntilTheNextStart() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The proximity sensor is added before start(), so it already exists when the service
        // starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        start(false, new LockedApp(APP));
        // prefOpc1 is switched on and the service reloaded, so the sensor checks below apply.
        Global.preferences.edit().putBoolean("prefOpc1", true).commit();
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 2);
        event(APP, null);
        type(lockWindow(), CODE);
        // Screen off ends the unlock, and the app is covered again on its next event.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        event(APP, null);
        lockWindow();
        service.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
        Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // A reading of 5 does not lock the screen; a reading of 0 makes the service perform the
        // lock-screen global action.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        assertFalse(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));
        // onInterrupt posts notification 1 with NotificaciónTexto2, and the next onStartCommand
        // cancels it.
        service.onInterrupt();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        assertEquals(service.getString(R.string.NotificaciónTexto2), shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        service.onStartCommand(new Intent(service, ServicioAccesibilidad.class), 0, 3);
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void anAddedDisplayGetsItsOwnWindowWhichClosesWithTheDisplay() {
        start(false, new LockedApp(APP));
        // Adds a second display from the given qualifiers; idle(0) lets the service handle the
        // display being added.
        int display = ShadowDisplayManager.addDisplay("w200dp-h300dp");
        idle(0);
        // An event on that display opens a window only there, so display 0 still has none.
        event(APP, null, display);
        assertEquals(0, windows().size());
        View window = windows(display).get(0);
        assertTrue(window.isAttachedToWindow());
        // Removing the display detaches the window that was shown on it.
        ShadowDisplayManager.removeDisplay(display);
        idle(0);
        assertFalse(window.isAttachedToWindow());
    }
}
