/*
 * Drives a settings screen that picks one of four block modes, keeps the choice and its options in
 * Global.preferences, and saves the chosen Wi-Fi networks and Bluetooth devices through
 * Global.writeObjectFile. applyBlockMode is the single entry for mode changes: it checks device
 * features, asks for permission groups through requestGroupPermissions, and parks the wanted mode
 * in pendingMode until onRequestPermissionsResult applies it or falls back. Wi-Fi candidates come
 * from updateWifiScanning and collectWifiNetworks into wifiNetworks, and Bluetooth candidates from
 * loadBondedBluetoothDevices into bondedDevices. The add dialogs copy the picked candidates into
 * the saved collections, and each save also starts ServicioAccesibilidad when
 * Global.isAccessibilityEnabled reports true.
 */
package com.abc.bloqueador;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import unnamed.ActivityLauncherCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LocationSettingsClickListener;
import unnamed.MapListAdapter;
import unnamed.PermissionLauncherCallback;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.SetListAdapter;
import unnamed.WifiScanCallback;
import unnamed.WifiScanReceiver;

/**
 * Screen for the parametric block. It lets the user pick a mode (none, time window, Wi-Fi or
 * Bluetooth), a daily time window with weekdays, and the saved Wi-Fi networks and Bluetooth
 * devices. Everything is persisted to Global.preferences or to object files.
 */
public class BloqueoParametricoActivity extends AppCompatActivity {

	/**
	 * Fallback mode after a denied permission; its value 0 is the mode that applyBlockMode treats
	 * as none.
	 */
	public static final int DEFAULT_OPTION;
	/**
	 * Alias of this, used as the Context for dialogs and toasts inside lambdas and passed to the
	 * static helpers.
	 */
	public final BloqueoParametricoActivity activityContext = this;
	public LayoutInflater inflater;
	/**
	 * Used only from API 30 (R); null means no results callback is registered, and applyBlockMode
	 * starts scanning only while both listeners are null.
	 */
	public volatile WifiScanCallback scanCallback = null;
	/**
	 * Used below API 30; null means no broadcast receiver is registered.
	 */
	public volatile WifiScanReceiver scanReceiver = null;
	/**
	 * Each dialog shown by ensureWifiEnabled or requestGroupPermissions adds an entry and its
	 * dismiss listener removes the last one, so the size follows the number of those dialogs still
	 * open.
	 */
	public final ArrayList dialogFlags = new ArrayList();
	/**
	 * Both launchers are registered in onCreate, since the Activity Result API needs registration
	 * before the activity starts; activityLauncher opens the Bluetooth settings and the Wi-Fi
	 * panel.
	 */
	public ActivityResultLauncher<Intent> permissionLauncher;
	public ActivityResultLauncher<Intent> activityLauncher;
	public volatile RadioButton radioNone;
	public volatile RadioButton radioSchedule;
	public volatile RadioButton radioWifi;
	public volatile RadioButton radioBluetooth;
	public volatile ViewFlipper optionsFlipper;
	public volatile RadioGroup wifiGroup;
	public volatile RadioGroup bluetoothGroup;
	/**
	 * Committed mode, 0 none, 1 time window, 2 Wi-Fi, 3 Bluetooth; it indexes the radio button
	 * array and, minus one, the options flipper.
	 */
	public volatile int selectedMode;
	/**
	 * Mode that waits for a permission answer; onRequestPermissionsResult applies it once every
	 * requested permission is granted.
	 */
	public volatile int pendingMode;
	/**
	 * Minutes since midnight, 0 to 1439; the time dialog keeps startMinutes strictly below
	 * endMinutes.
	 */
	public volatile int startMinutes;
	public volatile int endMinutes;
	public volatile TextView startTimeText;
	public volatile TextView endTimeText;
	public volatile TextView durationText;
	/**
	 * Index 0 is Monday through 6 Sunday, matching the preference keys and the check boxes.
	 */
	public volatile boolean[] enabledDays;
	public volatile WifiManager wifiManager;
	public volatile ViewFlipper wifiButtonFlipper;
	public volatile RecyclerView wifiList;
	/**
	 * Entries are "ssid\nbssid" from the last collectWifiNetworks call; null until networks are
	 * first collected, and the TreeSet keeps them sorted and without duplicates.
	 */
	public volatile TreeSet wifiNetworks;
	/**
	 * Same "ssid\nbssid" format as wifiNetworks, so contains() compares whole entries.
	 */
	public volatile TreeSet savedWifiNetworks;
	public volatile BluetoothAdapter bluetoothAdapter;
	public volatile RecyclerView bluetoothList;
	/**
	 * Key is "name\naddress" and value is the address; null until loadBondedBluetoothDevices finds
	 * at least one paired device.
	 */
	public volatile TreeMap bondedDevices;
	/**
	 * Key is the device name and value the address, so two saved devices with the same name share
	 * one key and the later one replaces the earlier.
	 */
	public volatile TreeMap savedBluetoothDevices;

	static {
		DEFAULT_OPTION = 0;
	}

	/**
	 * Switches to the given mode only when the device has the feature and the needed permissions
	 * are granted; otherwise it keeps or restores a committed mode. Checking a radio button here
	 * can fire the group listener set in onCreate, which calls back into this method with that
	 * button's mode.
	 */
	public final void applyBlockMode(int mode) {
		// Read before the save at the end overwrites it. Example: stored 1, asking for 2 without
		// Wi-Fi falls back to 1; stored 2 and asking for 2 falls back to 0, which ends the
		// recursion.
		final int lastmode = Global.preferences.getInt("selecciónBloqueoParamétrico", 0);

		switch (mode) {
			case 1:
				selectedMode = mode;
				radioSchedule.setChecked(true);
				break;

			case 2:
				if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI)) {
					Global.showToastResource(activityContext, R.string.TostadaWifi1);
					applyBlockMode(lastmode != mode ? lastmode : 0);
					return;
				}

				// Groups 3 and 4 are both needed; the || short-circuits, so group 4 is asked only
				// after group 3 is granted, and a false result means a dialog is showing and the
				// answer arrives in onRequestPermissionsResult.
				if (!requestGroupPermissions(3) || !requestGroupPermissions(4)) {
					pendingMode = mode;
				} else {
					selectedMode = mode;
					radioWifi.setChecked(true);
					// Re-selecting Wi-Fi does not register a second scan listener.
					if (scanCallback == null && scanReceiver == null) updateWifiScanning();
				}
				break;

			case 3:
				if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
					Global.showToastResource(activityContext, R.string.TostadaBluetooth1);
					applyBlockMode(lastmode != mode ? lastmode : 0);
					return;
				}

				if (!requestGroupPermissions(5)) {
					pendingMode = mode;
				} else {
					selectedMode = mode;
					radioBluetooth.setChecked(true);
					// Refreshes bondedDevices so the add dialog has current pairs.
					loadBondedBluetoothDevices();
				}
				break;

			default:
				// Every value other than 1, 2 or 3, negative ones included, becomes mode 0.
				selectedMode = 0;
				radioNone.setChecked(true);
		}

		// This also runs on the pending-permission path, so the flipper, the preference and the
		// checked radio button keep the previous committed mode.
		if (selectedMode != mode) new RadioButton[]{radioNone, radioSchedule, radioWifi, radioBluetooth}[selectedMode].setChecked(true);
		// Flipper child is the mode minus one: time window 0, Wi-Fi 1, Bluetooth 2.
		optionsFlipper.setVisibility(selectedMode == 0 ? View.GONE : View.VISIBLE);
		if (selectedMode > 0) optionsFlipper.setDisplayedChild(selectedMode - 1);

		// Stores selectedMode rather than mode, so a mode waiting on permission is never saved
		// before it is granted.
		Global.preferences.edit().putInt("selecciónBloqueoParamétrico", selectedMode).apply();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locale and theme are set before setContentView so the inflated views pick them up.
		Global.applyLocale(activityContext, -1);
		setTheme(Global.themeStyles[Global.themeIndex]);
		setContentView(R.layout.activity_bloqueo_parametrico);
		setTitle(R.string.bloqueo_paramétrico);
		inflater = getLayoutInflater();

		setSupportActionBar(findViewById(R.id.toolbar));
		// getSupportActionBar can return null; the exception is shown as a toast instead of
		// stopping onCreate.
		try {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (NullPointerException e) {
			Global.showToast(activityContext, "onCreate[toolbar]: " + e.toString());
		}

		permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionLauncherCallback(this));
		activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityLauncherCallback(this));
		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();


		// Vistas
		RadioGroup radioGroupBlockModes = findViewById(R.id.RG1);
		radioNone = findViewById(R.id.RG1_RB0);
		radioSchedule = findViewById(R.id.RG1_RB1);
		radioWifi = findViewById(R.id.RG1_RB2);
		radioBluetooth = findViewById(R.id.RG1_RB3);
		optionsFlipper = findViewById(R.id.viewFlipperOpcionesBloqueo);
		RadioGroup radioGroupTimeModes = findViewById(R.id.RGfechahora1);
		startTimeText = findViewById(R.id.tiempoInicio);
		endTimeText = findViewById(R.id.tiempoFin);
		durationText = findViewById(R.id.duración);
		CheckBox monday = findViewById(R.id.lunes);
		CheckBox tuesday = findViewById(R.id.martes);
		CheckBox wednesday = findViewById(R.id.miércoles);
		CheckBox thursday = findViewById(R.id.jueves);
		CheckBox friday = findViewById(R.id.viernes);
		CheckBox saturday = findViewById(R.id.sábado);
		CheckBox sunday = findViewById(R.id.domingo);
		TextView warning = findViewById(R.id.TextoAdvertencia);
		wifiButtonFlipper = findViewById(R.id.VFBotonAñadirRedWifi);
		Button addWifiNetworkButton = findViewById(R.id.botonAñadirRedWifi);
		wifiGroup = findViewById(R.id.RGwifi1);
		wifiList = findViewById(R.id.listaRedesWifi);
		Button addBluetoothDeviceButton = findViewById(R.id.botonAñadirDispositivoBluetooth);
		bluetoothGroup = findViewById(R.id.RGbluetooth1);
		bluetoothList = findViewById(R.id.listaDispositivosBluetooth);


		// Cargar datos de vistas
		radioGroupTimeModes.check(Global.preferences.getInt("RGfechahora1", 0) == 1 ? R.id.RGfechahora1_RB1 : R.id.RGfechahora1_RB0);
		// Defaults are 480 and 900 minutes, so a first run shows 08:00 to 15:00 and a duration of
		// 420 minutes, "07:00".
		startMinutes = Global.preferences.getInt("minutosInicio", 480);
		endMinutes = Global.preferences.getInt("minutosFin", 900);
		startTimeText.setText(formatMinutes(startMinutes, false));
		endTimeText.setText(formatMinutes(endMinutes, false));
		durationText.setText(formatMinutes(endMinutes - startMinutes, true));
		// Every day defaults to enabled; the array order must match the check box order below.
		enabledDays = new boolean[]{
			Global.preferences.getBoolean("lunes", true),
			Global.preferences.getBoolean("martes", true),
			Global.preferences.getBoolean("miércoles", true),
			Global.preferences.getBoolean("jueves", true),
			Global.preferences.getBoolean("viernes", true),
			Global.preferences.getBoolean("sábado", true),
			Global.preferences.getBoolean("domingo", true)
		};
		monday.setChecked(enabledDays[0]);
		tuesday.setChecked(enabledDays[1]);
		wednesday.setChecked(enabledDays[2]);
		thursday.setChecked(enabledDays[3]);
		friday.setChecked(enabledDays[4]);
		saturday.setChecked(enabledDays[5]);
		sunday.setChecked(enabledDays[6]);
		// The warning is shown only from API 28 (P) on.
		warning.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? View.VISIBLE : View.GONE);
		// The file content is cast to TreeSet; a null result starts an empty set so later add and
		// remove calls have a target.
		savedWifiNetworks = (TreeSet) Global.readObjectFile(getApplicationContext(), "listaRedesWifi");
		if (savedWifiNetworks == null) savedWifiNetworks = new TreeSet();
		wifiList.setAdapter(new SetListAdapter(savedWifiNetworks, 0));
		wifiList.setLayoutManager(new LinearLayoutManager(activityContext));
		// Each selector radio group stays hidden while its saved list is empty, and the save and
		// delete paths repeat this check.
		wifiGroup.setVisibility(savedWifiNetworks.isEmpty() ? View.GONE : View.VISIBLE);
		wifiGroup.check(Global.preferences.getInt("RGwifi1", 0) == 1 ? R.id.RGwifi1_RB1 : R.id.RGwifi1_RB0);
		savedBluetoothDevices = (TreeMap) Global.readObjectFile(getApplicationContext(), "listaDispositivosBluetooth");
		if (savedBluetoothDevices == null) savedBluetoothDevices = new TreeMap();
		bluetoothList.setAdapter(new MapListAdapter(savedBluetoothDevices, 1));
		bluetoothList.setLayoutManager(new LinearLayoutManager(activityContext));
		bluetoothGroup.setVisibility(savedBluetoothDevices.isEmpty() ? View.GONE : View.VISIBLE);
		bluetoothGroup.check(Global.preferences.getInt("RGbluetooth1", 0) == 1 ? R.id.RGbluetooth1_RB1 : R.id.RGbluetooth1_RB0);
		// Runs before the listeners are attached, so its setChecked calls do not fire them during
		// setup.
		applyBlockMode(Global.preferences.getInt("selecciónBloqueoParamétrico", 0));


		// Listeners
		radioGroupBlockModes.setOnCheckedChangeListener((group, id) -> {
			int bloqueoParamétrico = 0;
			if (id == R.id.RG1_RB1) {
				bloqueoParamétrico = 1;
			} else if (id == R.id.RG1_RB2) {
				bloqueoParamétrico = 2;
			} else if (id == R.id.RG1_RB3) {
				bloqueoParamétrico = 3;
			}

			applyBlockMode(bloqueoParamétrico);
		});
		// Any id other than RB0 is stored as 1.
		radioGroupTimeModes.setOnCheckedChangeListener((group, id) -> Global.preferences.edit().putInt("RGfechahora1", id == R.id.RGfechahora1_RB0 ? 0 : 1).apply());
		startTimeText.setOnClickListener(v -> showTimePickerDialog(activityContext, false));
		endTimeText.setOnClickListener(v -> showTimePickerDialog(activityContext, true));
		// One shared listener reads all seven boxes and rewrites all seven keys, so which box
		// fired does not matter.
		CompoundButton.OnCheckedChangeListener daysCheckedChangeListener = (d, isChecked) -> {
			enabledDays[0] = monday.isChecked();
			enabledDays[1] = tuesday.isChecked();
			enabledDays[2] = wednesday.isChecked();
			enabledDays[3] = thursday.isChecked();
			enabledDays[4] = friday.isChecked();
			enabledDays[5] = saturday.isChecked();
			enabledDays[6] = sunday.isChecked();
			Global.preferences.edit().putBoolean("lunes", enabledDays[0]).putBoolean("martes", enabledDays[1]).putBoolean("miércoles", enabledDays[2]).putBoolean("jueves", enabledDays[3]).putBoolean("viernes", enabledDays[4]).putBoolean("sábado", enabledDays[5]).putBoolean("domingo", enabledDays[6]).apply();
		};
		monday.setOnCheckedChangeListener(daysCheckedChangeListener);
		tuesday.setOnCheckedChangeListener(daysCheckedChangeListener);
		wednesday.setOnCheckedChangeListener(daysCheckedChangeListener);
		thursday.setOnCheckedChangeListener(daysCheckedChangeListener);
		friday.setOnCheckedChangeListener(daysCheckedChangeListener);
		saturday.setOnCheckedChangeListener(daysCheckedChangeListener);
		sunday.setOnCheckedChangeListener(daysCheckedChangeListener);
		// Offers only scanned networks not yet saved; with no scan yet, wifiNetworks is null and
		// the list stays empty, which shows a toast.
		addWifiNetworkButton.setOnClickListener(v -> {
			ArrayList<String> availableWifiNetworks = new ArrayList<>();
			if (wifiNetworks != null) {
				for (Iterator iter = wifiNetworks.iterator(); iter.hasNext();) {
					Object entry = iter.next();
					if (savedWifiNetworks == null || !savedWifiNetworks.contains(entry)) {
						availableWifiNetworks.add((String) entry);
					}
				}
			}

			if (availableWifiNetworks.isEmpty()) {
				Global.showToastResource(activityContext, R.string.DiálogoAñadirRedWifiTexto1);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

				String[] items = new String[availableWifiNetworks.size()];
				for (int i = 0, size = availableWifiNetworks.size(); i < size; i++) {
					// Splits the "ssid\nbssid" entry back into its two parts for display.
					String[] parts = availableWifiNetworks.get(i).split("\n");
					items[i] = "SSID: " + parts[0] + "\nBSSID: " + parts[1];
				}
				// Single-element arrays let the lambdas change these counters.
				int[] selectedItemCount = {0};
				boolean[] itemCheckedArray = new boolean[availableWifiNetworks.size()];
				builder.setTitle(R.string.DiálogoAñadirRedWifiTítulo);
				// The dialog writes the check state into itemCheckedArray, which the positive
				// button reads; the counter goes up on a check and down on an uncheck.
				builder.setMultiChoiceItems(items, itemCheckedArray, (dialog, which, checked) -> selectedItemCount[0] += checked ? 1 : -1);
				builder.setPositiveButton(R.string.DiálogoAñadirRedWifiBotón1, (dialog, which) -> {
					for (int i = 0, size = availableWifiNetworks.size(); i < size; i++) {
						if (itemCheckedArray[i]) savedWifiNetworks.add(availableWifiNetworks.get(i));
					}

					persistWifiNetworks(activityContext);
					wifiList.getAdapter().notifyDataSetChanged();
					wifiGroup.setVisibility(savedWifiNetworks.isEmpty() ? View.GONE : View.VISIBLE);

					// The follow-up choice appears only when exactly one item is left checked; it
					// starts on RB0, and wifiGroup.check fires the listener that stores the
					// choice.
					if (selectedItemCount[0] == 1) {
						int[] nextCheckId = {R.id.RGwifi1_RB0};

						AlertDialog.Builder subBuilder = new AlertDialog.Builder(activityContext);
						subBuilder.setTitle(R.string.DiálogoAñadirRedWifiTítulo2);
						subBuilder.setSingleChoiceItems(new String[]{getString(R.string.DiálogoAñadirRedWifiTítulo3), getString(R.string.DiálogoAñadirRedWifiTítulo4)}, 0, (sub, i) -> nextCheckId[0] = i == 0 ? R.id.RGwifi1_RB0 : R.id.RGwifi1_RB1);
						subBuilder.setPositiveButton(R.string.DiálogoAñadirRedWifiBotón2, (sub, which1) -> wifiGroup.check(nextCheckId[0]));
						subBuilder.show();
					}
				});
				builder.setNegativeButton(R.string.cancelar, (dialog, which) -> {});
				builder.show();
			}
		});
		wifiGroup.setOnCheckedChangeListener((group, id) -> Global.preferences.edit().putInt("RGwifi1", id == R.id.RGwifi1_RB0 ? 0 : 1).apply());
		// Reloads the paired devices before building the list, so pairs made since the last load
		// appear.
		addBluetoothDeviceButton.setOnClickListener(v -> {
			loadBondedBluetoothDevices();
			ArrayList<String> availableBluetoothDevices = new ArrayList<>();
			if (bondedDevices != null) {
				for (Iterator iter = bondedDevices.entrySet().iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();
					// Compares by address, since the saved map is keyed by name while
					// bondedDevices is keyed by "name\naddress".
					boolean contains = savedBluetoothDevices != null && savedBluetoothDevices.containsValue(entry.getValue());
					if (!contains) availableBluetoothDevices.add((String) entry.getKey());
				}
			}

			if (availableBluetoothDevices.isEmpty()) {
				Global.showToastResource(activityContext, R.string.DiálogoAñadirDispositivoBluetoothTexto1);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

				String[] items = new String[availableBluetoothDevices.size()];
				for (int i = 0, size = availableBluetoothDevices.size(); i < size; i++) {
					String[] parts = availableBluetoothDevices.get(i).split("\n");
					items[i] = getString(R.string.nombre) + ": " + parts[0] + "\n" + getString(R.string.dirección_física) + ": " + parts[1];
				}
				boolean[] itemCheckedArray = new boolean[availableBluetoothDevices.size()];
				int[] selectedItemCount = {0};
				builder.setTitle(R.string.DiálogoAñadirDispositivoBluetoothTítulo1);
				builder.setMultiChoiceItems(items, itemCheckedArray, (dialog, which, checked) -> selectedItemCount[0] += checked ? 1 : -1);
				builder.setPositiveButton(R.string.DiálogoAñadirDispositivoBluetoothBotón1, (dialog, which) -> {
					for (int i = 0, size = availableBluetoothDevices.size(); i < size; i++) {
						if (itemCheckedArray[i]) {
							// Drops the entry from bondedDevices and saves it under its name
							// alone, with the address as value.
							bondedDevices.remove(availableBluetoothDevices.get(i));
							String[] keyParts = availableBluetoothDevices.get(i).split("\n");
							savedBluetoothDevices.put(keyParts[0], keyParts[1]);
						}
					}

					persistBluetoothDevices(activityContext);
					bluetoothList.getAdapter().notifyDataSetChanged();
					bluetoothGroup.setVisibility(savedBluetoothDevices.isEmpty() ? View.GONE : View.VISIBLE);

					// Same single-pick follow-up as for Wi-Fi, here setting bluetoothGroup.
					if (selectedItemCount[0] == 1) {
						int[] nextCheckId = {R.id.RGbluetooth1_RB0};

						AlertDialog.Builder subBuilder = new AlertDialog.Builder(activityContext);
						subBuilder.setTitle(R.string.DiálogoAñadirDispositivoBluetoothTítulo2);
						subBuilder.setSingleChoiceItems(new String[]{getString(R.string.DiálogoAñadirDispositivoBluetoothTítulo3), getString(R.string.DiálogoAñadirDispositivoBluetoothTítulo4)}, 0, (sub, i) -> nextCheckId[0] = i == 0 ? R.id.RGbluetooth1_RB0 : R.id.RGbluetooth1_RB1);
						subBuilder.setPositiveButton(R.string.DiálogoAñadirDispositivoBluetoothBotón2, (sub, which1) -> bluetoothGroup.check(nextCheckId[0]));
						subBuilder.show();
					}
				});
				builder.setNegativeButton(R.string.cancelar, (dialog, which) -> {});
				builder.show();
			}
		});
		bluetoothGroup.setOnCheckedChangeListener((group, id) -> Global.preferences.edit().putInt("RGbluetooth1", id == R.id.RGbluetooth1_RB0 ? 0 : 1).apply());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Unregisters whichever listener type updateWifiScanning uses at this API level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (scanCallback != null) wifiManager.unregisterScanResultsCallback(scanCallback);
		} else {
			if (scanReceiver != null) unregisterReceiver(scanReceiver);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen; every item is reported as handled.
		if (item.getItemId() == android.R.id.home) finish();
		return true;
	}

	@SuppressLint("MissingPermission")
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Counts grants so that only a full grant of the requested list applies pendingMode.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		int grantedPermissions = 0;
		for (int number : grantResults) {
			if (number == PackageManager.PERMISSION_GRANTED) grantedPermissions++;
		}

		switch (requestCode) {
			case 3:
			case 4:
				if (grantedPermissions == permissions.length) {
					applyBlockMode(pendingMode);
				} else {
					// Rationale is true after a plain denial, so the mode simply falls back;
					// false, after a permanent denial, also opens the app details screen with the
					// group number as an extra.
					if (shouldShowRequestPermissionRationale(permissions[0])) {
						final int lastMode = Global.preferences.getInt("selecciónBloqueoParamétrico", 0);
						// Modes 0 and 1 need no permission and are kept; a stored 2 or 3 falls
						// back to DEFAULT_OPTION. Example: stored 3 gives 0.
						applyBlockMode(lastMode < 2 ? lastMode : DEFAULT_OPTION);
					} else {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("GrupoPermiso", requestCode);
						try {
							// A missing settings screen is ignored and the fallback still runs.
							startActivity(intent);
						} catch (ActivityNotFoundException ignored) {}

						final int lastMode = Global.preferences.getInt("selecciónBloqueoParamétrico", 0);
						applyBlockMode(lastMode < 2 ? lastMode : DEFAULT_OPTION);
					}
				}
				break;

			case 5:
				if (grantedPermissions == permissions.length) {
					applyBlockMode(pendingMode);
				} else {
					final int lastMode = Global.preferences.getInt("selecciónBloqueoParamétrico", 0);
					applyBlockMode(lastMode < 2 ? lastMode : DEFAULT_OPTION);
				}
				break;

			default:
				// Any other request code closes the screen.
				finish();
		}
	}

	@SuppressLint("MissingPermission")
	public final boolean ensureBluetoothEnabled() {
		boolean isActivated = bluetoothAdapter.isEnabled();
		if (!isActivated) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				String title = getString(R.string.DiálogoActivarBluetoothTítulo);
				builder.setTitle(title);
				String text = getString(R.string.DiálogoActivarBluetoothTexto);
				builder.setMessage(text);
				builder.setPositiveButton(R.string.DiálogoActivarBluetoothBotón1, (d, i) -> {
					Intent panelIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
					activityLauncher.launch(panelIntent);
				});
				builder.setNegativeButton(R.string.DiálogoActivarBluetoothBotón2, (d, i) -> {});
				builder.show();
			} else {
				isActivated = bluetoothAdapter.enable();
			}
		}

		return isActivated;
	}

	/**
	 * Returns true only when Wi-Fi is on and, from API 28, location is on too. From API 29 the app
	 * cannot switch Wi-Fi itself, so it offers the Wi-Fi panel and returns false. Dismissing
	 * either dialog calls updateWifiScanning again once Wi-Fi or location is on.
	 */
	public final boolean ensureWifiEnabled() {
		// Below API 29 the result of setWifiEnabled decides whether to go on.
		boolean flag = wifiManager.isWifiEnabled();
		if (!flag) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				dialogFlags.add(false);
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				String title = getString(R.string.DiálogoActivarWifiTítulo);
				builder.setTitle(title);
				String text = getString(R.string.DiálogoActivarWifiTexto);
				builder.setMessage(text);
				builder.setPositiveButton(R.string.DiálogoActivarWifiBotón1, (dialog, i) -> {
					Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
					activityLauncher.launch(panelIntent);
				});
				builder.setNegativeButton(R.string.DiálogoActivarWifiBotón2, (dialog, i) -> {});
				builder.setOnDismissListener(d -> {
					dialogFlags.remove(dialogFlags.size() - 1);
					if (wifiManager.isWifiEnabled()) updateWifiScanning();
				});
				builder.show();
			} else {
				flag = wifiManager.setWifiEnabled(true);
			}
		}

		if (flag) {
			// Location is checked only once Wi-Fi is on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled()) {
				dialogFlags.add(false);
				final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				String title = getString(R.string.DiálogoActivarUbicaciónTítulo);
				builder.setTitle(title);
				String text = getString(R.string.DiálogoActivarUbicaciónTexto);
				builder.setMessage(text);
				// The location button listener receives this activity.
				builder.setPositiveButton(R.string.DiálogoActivarUbicaciónBotón1, new LocationSettingsClickListener(this));
				builder.setNegativeButton(R.string.DiálogoActivarUbicaciónBotón2, (dialog, i) -> {});
				builder.setOnDismissListener(d -> {
					dialogFlags.remove(dialogFlags.size() - 1);
					if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled()) updateWifiScanning();
				});
				builder.show();
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true when every permission in Global.permissionGroups[grupo] is granted. Otherwise
	 * it shows a dialog whose texts come from string arrays indexed by grupo, and the positive
	 * button requests the missing permissions with grupo as the request code, which is why
	 * onRequestPermissionsResult switches on 3, 4 and 5. An out-of-range group shows a toast and
	 * returns false.
	 */
	public final boolean requestGroupPermissions(int grupo) {
		if (grupo < 0 || grupo >= Global.permissionGroups.length) {
			Global.showToast(activityContext, "comprobarPermisosYSolicitarlos()");
			return false;
		}

		String[] titulo = getResources().getStringArray(R.array.DiálogoPermisoTítulo);
		String[] texto = getResources().getStringArray(R.array.DiálogoPermisoTexto);
		String[] botón1 = getResources().getStringArray(R.array.DiálogoPermisoBotón1);
		String[] botón2 = getResources().getStringArray(R.array.DiálogoPermisoBotón2);

		final ArrayList noconcedidos = new ArrayList();
		for (int i = 0; i < Global.permissionGroups[grupo].length; i++) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Global.permissionGroups[grupo][i]) != PackageManager.PERMISSION_GRANTED) {
				noconcedidos.add(Global.permissionGroups[grupo][i]);
			}
		}

		// Only the permissions not yet granted are requested.
		final String[] nuevopermiso = (String[]) noconcedidos.toArray(new String[noconcedidos.size()]);
		// Permiso(s) no concedido(s)
		if (nuevopermiso.length > 0) {
			dialogFlags.add(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
			View dialogTextView = inflater.inflate(R.layout.dialogo_texto, null);
			((TextView) dialogTextView.findViewById(R.id.texto)).setText(texto[grupo]);
			builder.setTitle(titulo[grupo])
			.setView(dialogTextView)
			.setPositiveButton(botón1[grupo], (d, i) -> requestPermissions(nuevopermiso, grupo))
			.setNegativeButton(botón2[grupo], (d, i) -> {})
			.setOnDismissListener(d -> {
				// Runs on every dismiss, whatever the button, and retries Wi-Fi scanning for
				// groups 3 and 4 or device loading for group 5.
				dialogFlags.remove(dialogFlags.size() - 1);
				if (!dialogFlags.contains(true)) {
					if (grupo == 3 || grupo == 4) updateWifiScanning();
					else if (grupo == 5) loadBondedBluetoothDevices();
				}
			})
			.show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True shows the add button (child 1) and false the progress bar (child 0). updateWifiScanning
	 * passes true when networks are known or Wi-Fi is not usable.
	 */
	public final void setWifiButtonState(boolean showAddButton) {
		wifiButtonFlipper.setDisplayedChild(showAddButton ? 1 : 0);
	}

	/**
	 * Listens for scan results if Wi-Fi is usable, registering once; otherwise it stops listening.
	 */
	public final void updateWifiScanning() {
		// Registers a listener only when none is held, so repeated calls never register twice.
		if (ensureWifiEnabled()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (scanCallback == null) {
					scanCallback = new WifiScanCallback(this);
					wifiManager.registerScanResultsCallback(getMainExecutor(), scanCallback);
				}
			} else {
				IntentFilter filter = new IntentFilter();
				filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
				if (scanReceiver == null) {
					scanReceiver = new WifiScanReceiver(this);
					registerReceiver(scanReceiver, filter);
				}
				// Below API 30 the current results are collected at once; on API 29 configured
				// networks are passed as null, and below that they are added too.
				collectWifiNetworks(wifiManager.getScanResults(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? null : wifiManager.getConfiguredNetworks());
			}

			// Asks for a fresh scan; its results reach the registered listener.
			wifiManager.startScan();
			// Shows the progress bar until at least one network is known.
			setWifiButtonState(wifiNetworks != null && wifiNetworks.size() != 0);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (scanCallback != null) wifiManager.unregisterScanResultsCallback(scanCallback);
				// Cleared after unregistering so the next usable state registers again.
				scanCallback = null;
			} else {
				if (scanReceiver != null) unregisterReceiver(scanReceiver);
				scanReceiver = null;
			}

			setWifiButtonState(true);
		}
	}

	/**
	 * Replaces wifiNetworks with a new set only when at least one list is non-null; with both null
	 * the previous set stays. SSID and BSSID lose one pair of surrounding quotes, so "\"Home\""
	 * becomes "Home", and each entry is "ssid\nbssid", where a null part is written as "null".
	 */
	public final void collectWifiNetworks(List scanResults, List savedWifiConfigurations) {
		if (scanResults != null || savedWifiConfigurations != null) {
			wifiNetworks = new TreeSet();

			if (scanResults != null) {
				for (Iterator iter = scanResults.iterator(); iter.hasNext();) {
					final ScanResult result = (ScanResult) iter.next();
					// From API 33 (TIRAMISU) the SSID comes from getWifiSsid().toString().
					String ssid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? result.getWifiSsid().toString() : result.SSID;
					if (ssid != null && ssid.length() >= 2 && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') ssid = ssid.substring(1, ssid.length() - 1);
					String bssid = result.BSSID;
					if (bssid != null && bssid.length() >= 2 && bssid.charAt(0) == '\"' && bssid.charAt(bssid.length() - 1) == '\"') bssid = bssid.substring(1, bssid.length() - 1);
					wifiNetworks.add(ssid + "\n" + bssid);
				}
			}

			if (savedWifiConfigurations != null) {
				for (Iterator iter = savedWifiConfigurations.iterator(); iter.hasNext();) {
					final WifiConfiguration configuredNetwork = (WifiConfiguration) iter.next();
					String ssid = configuredNetwork.SSID;
					if (ssid != null && ssid.length() >= 2 && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') ssid = ssid.substring(1, ssid.length() - 1);
					String bssid = configuredNetwork.BSSID;
					if (bssid != null && bssid.length() >= 2 && bssid.charAt(0) == '\"' && bssid.charAt(bssid.length() - 1) == '\"') bssid = bssid.substring(1, bssid.length() - 1);
					wifiNetworks.add(ssid + "\n" + bssid);
				}
			}
		}
	}

	/**
	 * Writes savedWifiNetworks, then starts ServicioAccesibilidad if Global.isAccessibilityEnabled
	 * returns true.
	 */
	public static void persistWifiNetworks(BloqueoParametricoActivity activity) {
		Global.writeObjectFile(activity.getApplicationContext(), activity.savedWifiNetworks, "listaRedesWifi");
		if (Global.isAccessibilityEnabled(activity.getApplicationContext())) activity.getApplicationContext().startService(new Intent(activity.getApplicationContext(), ServicioAccesibilidad.class));
	}

	@SuppressLint("MissingPermission")
	public final void loadBondedBluetoothDevices() {
		if (ensureBluetoothEnabled()) {
			Set pairedDevices = bluetoothAdapter.getBondedDevices();
			if (pairedDevices != null && !pairedDevices.isEmpty()) {
				bondedDevices = new TreeMap();
				for (Iterator iter = pairedDevices.iterator(); iter.hasNext();) {
					final BluetoothDevice device = (BluetoothDevice) iter.next();
					// A device without a name gives a key starting with "null".
					bondedDevices.put(device.getName() + "\n" + device.getAddress(), device.getAddress());
				}
			}
		}
	}

	/**
	 * Same save-then-start sequence as persistWifiNetworks, for savedBluetoothDevices.
	 */
	public static void persistBluetoothDevices(BloqueoParametricoActivity activity) {
		Global.writeObjectFile(activity.getApplicationContext(), activity.savedBluetoothDevices, "listaDispositivosBluetooth");
		if (Global.isAccessibilityEnabled(activity.getApplicationContext())) activity.getApplicationContext().startService(new Intent(activity.getApplicationContext(), ServicioAccesibilidad.class));
	}

	/**
	 * sFinAvalor true edits the end time and false the start. The picker starts from the stored
	 * value split into hour and minute, e.g. 900 gives 15 and 0.
	 */
	public static void showTimePickerDialog(final BloqueoParametricoActivity activity, boolean sFinAvalor) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
		View dialogLayout = activity.inflater.inflate(R.layout.dialogo_intro_fechahora, null);
		TextView text = dialogLayout.findViewById(R.id.texto);
		text.setText(sFinAvalor ? R.string.DiálogoIntroFechaHoraTexto2 : R.string.DiálogoIntroFechaHoraTexto1);
		TimePicker timepicker = dialogLayout.findViewById(R.id.timePicker);
		int hour = sFinAvalor ? activity.endMinutes / 60 : activity.startMinutes / 60;
		int minutes = (sFinAvalor ? activity.endMinutes : activity.startMinutes) - hour * 60;
		timepicker.setHour(hour);
		timepicker.setMinute(minutes);
		timepicker.setIs24HourView(DateFormat.is24HourFormat(activity.getApplicationContext()));
		builder.setTitle(sFinAvalor ? R.string.DiálogoIntroFechaHoraTítulo2 : R.string.DiálogoIntroFechaHoraTítulo1)
		.setView(dialogLayout)
		.setPositiveButton(R.string.DiálogoIntroFechaHoraBotón1, null)
		.setNegativeButton(R.string.DiálogoIntroFechaHoraBotón2, (d, i) -> {});
		final AlertDialog dialog = builder.create();
		// El botón positivo valida el horario antes de cerrar el diálogo
		dialog.setOnShowListener(d -> {
			final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(v -> {
				int minutos = timepicker.getHour() * 60 + timepicker.getMinute();
				int inicio = sFinAvalor ? activity.startMinutes : minutos;
				int fin = sFinAvalor ? minutos : activity.endMinutes;
				// Equal times are rejected too. Example: end 900 and a new start of 15:00 gives
				// 900 >= 900, so only a toast appears.
				if (inicio >= fin) {
					Global.showToastResource(activity.activityContext, R.string.TostadaHorarioInválido1);
					return;
				}

				activity.startMinutes = inicio;
				activity.endMinutes = fin;
				// Both values are saved together, so the stored window always has start below end.
				Global.preferences.edit().putInt("minutosInicio", inicio).putInt("minutosFin", fin).apply();
				activity.startTimeText.setText(activity.formatMinutes(inicio, false));
				activity.endTimeText.setText(activity.formatMinutes(fin, false));
				activity.durationText.setText(activity.formatMinutes(fin - inicio, true));
				dialog.dismiss();
			});
		});
		dialog.show();
	}

	/**
	 * Durations and 24-hour locales give "HH:MM"; otherwise hour 0 shows as 12 am, 12 as 12 pm and
	 * 13 to 23 minus twelve. Example: 900 gives "03:00 pm" and a duration of 420 gives "07:00".
	 */
	public final String formatMinutes(int minutes, boolean duración) {
		int hour = minutes / 60;
		int minute = minutes - hour * 60;
		String horaDef = "";
		if (duración || DateFormat.is24HourFormat(getApplicationContext())) horaDef = String.format("%02d:%02d", hour, minute);
		else if (hour >= 12) horaDef = String.format("%02d:%02d pm", hour > 12 ? hour - 12 : hour, minute);
		else horaDef = String.format("%02d:%02d am", hour == 0 ? 12 : hour, minute);
		return horaDef;
	}

    public final void showDeleteWifiDialog(String redWifi) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		String title = getString(R.string.DiálogoEliminarRedWifiTítulo);
		builder.setTitle(title);
        builder.setMessage(R.string.DiálogoEliminarRedWifiTexto)
		.setPositiveButton(R.string.DiálogoEliminarRedWifiBotón1, (dialog, whichButton) -> {
			// The argument must match a whole "ssid\nbssid" entry for the removal to take effect.
			savedWifiNetworks.remove(redWifi);
			persistWifiNetworks(activityContext);
			wifiList.getAdapter().notifyDataSetChanged();
			wifiGroup.setVisibility(savedWifiNetworks.isEmpty() ? View.GONE : View.VISIBLE);
		})
		.setNegativeButton(R.string.cancelar, (dialog, whichButton) -> {});
        builder.show();
    }

    public final void showDeleteBluetoothDialog(String dispositivoBluetooth) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
		String title = getString(R.string.DiálogoEliminarDispositivoBluetoothTítulo);
		builder.setTitle(title);
        builder.setMessage(R.string.DiálogoEliminarDispositivoBluetoothTexto)
		.setPositiveButton(R.string.DiálogoEliminarDispositivoBluetoothBotón1, (dialog, whichButton) -> {
			// savedBluetoothDevices is keyed by device name, so the argument must be that name.
			savedBluetoothDevices.remove(dispositivoBluetooth);
			persistBluetoothDevices(activityContext);
			bluetoothList.getAdapter().notifyDataSetChanged();
			bluetoothGroup.setVisibility(savedBluetoothDevices.isEmpty() ? View.GONE : View.VISIBLE);
		})
		.setNegativeButton(R.string.cancelar, (dialog, whichButton) -> {});
        builder.show();
    }

}
