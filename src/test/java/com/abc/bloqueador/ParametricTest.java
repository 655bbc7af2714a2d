/*
 * Robolectric tests for BloqueoParametricoActivity, which sets when locking applies: a daily time
 * window, chosen Wi-Fi networks or bonded Bluetooth devices. setUp creates the
 * ServicioAccesibilidad service, turns on the Wi-Fi and Bluetooth features and grants permission
 * groups 3 to 5. Tests pick options through clicks, dialogs and pickers, then check both the
 * stored files and preferences and what the service reads back after loadSettings(). click and ok
 * idle the main looper after each action, so dialogs shown later are already current when
 * ShadowDialog is read.
 */
package com.abc.bloqueador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ParametricTest {
    Application app;
    ServicioAccesibilidad service;
    BloqueoParametricoActivity a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The stores are cleared before the service is created; the tests use Global.preferences
        // only after the service or the screen has run.
        Global.preferences = null;
        Global.secondaryPreferences = null;
        Global.profileApps = null;
        Global.selectedProfile = null;
        // Premium, set by the test's own call.
        Global.alertShown = true;
        service = Robolectric.buildService(ServicioAccesibilidad.class).create().get();
        service.loadSettings();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        // Groups 3 to 5 are granted so that choosing a mode asks for no permissions, unless a test
        // denies one again.
        for (int g = 3; g <= 5; g++) shadowOf(app).grantPermissions(Global.permissionGroups[g]);
    }

    void open() {
        a = Robolectric.buildActivity(BloqueoParametricoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pickTime(int id, int hour, int minute) {
        click(id);
        // The time dialog is read after click() has idled, so it is the latest dialog; OK applies
        // the hour and minute set here.
        TimePicker picker = dialog().findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        ok();
    }

    static Object file(String name) {
        return Global.readObjectFile(RuntimeEnvironment.getApplication(), name);
    }

    @Test
    public void timeWindowStoredAndReadByTheService() {
        open();
        click(R.id.RG1_RB1);
        pickTime(R.id.tiempoInicio, 9, 30);
        click(R.id.domingo);
        click(R.id.RGfechahora1_RB1);
        assertFalse(dialog().isShowing());
        // 9:30 is 570 minutes; with the end still at its stored 900 the window lasts 330 minutes,
        // shown as "05:30".
        assertEquals("05:30", ((TextView) a.findViewById(R.id.duración)).getText().toString());
        service.loadSettings();
        assertEquals(1, service.lockMode);
        assertEquals(570, service.startMinutes);
        assertEquals(900, service.endMinutes);
        assertEquals(1, service.dateMode);
        // Clicking domingo turned that day off, and it is held at index 6 of enabledDays, while
        // index 0 stays on.
        assertFalse(service.enabledDays[6]);
        assertTrue(service.enabledDays[0]);
    }

    @Test
    public void endBeforeStartRefused() {
        open();
        pickTime(R.id.tiempoFin, 7, 0);
        assertTrue(dialog().isShowing());
        assertEquals(a.getString(R.string.TostadaHorarioInválido1), ShadowToast.getTextOfLatestToast());
        // 7:00 (420 minutes) is refused against the stored start; the dialog stays open, and
        // neither the stored nor the shown end moves from 900.
        assertEquals(900, Global.preferences.getInt("minutosFin", 900));
        assertEquals(900, a.endMinutes);
    }

    @Test
    public void wifiNetworkAddedFromScanAndDeleted() {
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        ScanResult home = ShadowScanResult.newInstance("Casa", "00:11:22:33:44:55", "", -50, 2412);
        // The SSID is also set from bytes, so the scan entry carries a WifiSsid value as well as
        // the name string.
        home.setWifiSsid(WifiSsid.fromBytes("Casa".getBytes()));
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(home));
        open();
        click(R.id.RG1_RB2);
        // Calls the scan callback directly, because Robolectric does not run a real scan.
        a.scanCallback.onScanResultsAvailable();
        click(R.id.botonAñadirRedWifi);
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
        ok();
        // Two OKs are needed: one for the network chosen in the list and one for the dialog that
        // follows it.
        ok();
        // Each network is stored as its SSID and BSSID joined by a newline.
        assertEquals(Set.of("Casa\n00:11:22:33:44:55"), file("listaRedesWifi"));
        assertEquals(2, Global.preferences.getInt("selecciónBloqueoParamétrico", 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.RGwifi1).getVisibility());
        ViewGroup list = a.findViewById(R.id.listaRedesWifi);
        shadowOf(Looper.getMainLooper()).idle();
        row(list).performClick();
        ok();
        // Clicking the network's row and confirming removes it; with the list empty, RGwifi1 is
        // hidden again.
        assertTrue(((Set) file("listaRedesWifi")).isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.RGwifi1).getVisibility());
    }

    @Test
    public void wifiOrLocationRefusedIsNotAskedAgainAtOnce() {
        // Runs once with Wi-Fi off and once with it on, always with location off, so a prompt is
        // shown each time.
        for (boolean wifiOn : new boolean[]{false, true}) {
            app.getSystemService(WifiManager.class).setWifiEnabled(wifiOn);
            shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
            Global.preferences.edit().putInt("selecciónBloqueoParamétrico", 0).commit();
            open();
            click(R.id.RG1_RB2);
            AlertDialog asked = dialog();
            asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Declining must not open another prompt at once: the latest dialog is still the
            // declined one, now closed.
            assertSame(asked, dialog());
            assertFalse(asked.isShowing());
        }
    }

    @Test
    public void wifiScanningRegisteredOnceAndDroppedWhileWifiIsOff() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        open();
        click(R.id.RG1_RB2);
        Object registered = a.scanCallback;
        a.updateWifiScanning();
        // A second update while Wi-Fi is on keeps the same callback instead of registering a new
        // one.
        assertSame(registered, a.scanCallback);
        wifi.setWifiEnabled(false);
        a.updateWifiScanning();
        assertNull(a.scanCallback);
        wifi.setWifiEnabled(true);
        a.updateWifiScanning();
        assertNotNull(a.scanCallback);
        // Turning Wi-Fi back on registers a new callback object, not the one used before.
        assertNotSame(registered, a.scanCallback);
    }

    @Test
    public void declinedPermissionsPutTheModeBackAndAskAgain() {
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).denyPermissions(Global.permissionGroups[5]);
        open();
        click(R.id.RG1_RB3);
        AlertDialog asked = dialog();
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the Bluetooth permissions sets the mode back to RB0 and stores 0, and choosing
        // RB3 again shows a new prompt.
        assertTrue(((RadioButton) a.findViewById(R.id.RG1_RB0)).isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.RG1_RB3)).isChecked());
        assertEquals(0, Global.preferences.getInt("selecciónBloqueoParamétrico", -1));
        click(R.id.RG1_RB3);
        assertNotSame(asked, dialog());
        assertTrue(dialog().isShowing());
    }

    static View row(ViewGroup list) {
        // Lays out the list so it creates its child views, then follows first children down to a
        // leaf; an empty list returns the list itself.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View v = list;
        while (v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(0);
        return v;
    }

    @Test
    public void bondedBluetoothDeviceAdded() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(device).setName("Auriculares");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        open();
        click(R.id.RG1_RB3);
        click(R.id.botonAñadirDispositivoBluetooth);
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
        ok();
        // The device is stored as a map from its name to its address, and the service reads mode 3
        // and the same map back.
        assertEquals(Map.of("Auriculares", "AA:BB:CC:DD:EE:FF"), file("listaDispositivosBluetooth"));
        service.loadSettings();
        assertEquals(3, service.lockMode);
        assertEquals("AA:BB:CC:DD:EE:FF", service.bluetoothDevices.get("Auriculares"));
    }
}
