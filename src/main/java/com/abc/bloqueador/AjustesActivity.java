/*
 * Shows the settings screen. The activity applies the locale and theme and sets up the toolbar. On
 * first run it writes default preference values into the package's secondary preferences file,
 * then places a SettingsFragment in its container. The fragment routes its preferences to
 * Global.secondaryPreferences and inflates R.xml.preferencias. It attaches a listener to each key
 * and sets the biometric switch, timeout summary and sensor seek bars from the device's state. Its
 * SensorListener follows the proximity and light sensors while the fragment is resumed.
 * enrollLauncher must be registered in onCreatePreferences before tryBiometricEnroll can launch
 * enrollment.
 */
package com.abc.bloqueador;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.BiometricHelper;
import unnamed.SharedPreferencesDataStore;

public class AjustesActivity extends AppCompatActivity {
	
	/**
	 * Refers to this activity, passed wherever a Context or the activity itself is needed.
	 */
	public final AjustesActivity self = this;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before setContentView, so the layout is inflated after the locale has been applied.
		Global.applyLocale(self, -1);
		
		// A theme only affects views inflated after it is set, so this must precede
		// setContentView; Global.themeIndex selects one entry of Global.themeStyles.
		setTheme(Global.themeStyles[Global.themeIndex]);
		setContentView(R.layout.activity_ajustes);
		
		setTitle(R.string.ajustes);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		
		// getSupportActionBar can return null; the exception is swallowed and the screen simply
		// has no up arrow.
		try {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
		} catch (NullPointerException npe) {
		}
		
		/******* Preferencias *******/
		
		Context context = getApplicationContext();
		
		// Package name plus "_preferences" is the file name PreferenceManager uses by default for
		// this package.
		String secondaryPrefs = context.getPackageName() + "_preferences";
		
		// Check if secondary preferences were set before, or not
		
		SharedPreferences flagSecondaryPrefs = context.getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
		
		// The flag lives in its own file, so defaults are written once and later launches keep any
		// values the user has changed.
		if(!flagSecondaryPrefs.getBoolean("_has_set_default_values", false)) {
			
			// Write the default preference values to the secondary SharedPreferences file
			
			PreferenceManager manager = new PreferenceManager(context);
			
			// The manager is pointed at the secondary file before inflateFromResource runs, and its
			// cached preferences are cleared.
			manager.sharedPreferencesName = secondaryPrefs;
			manager.sharedPreferences = null;
			
			// Inflating with a manager bound to the secondary file stores each preference's
			// default value there when its key is not yet present, the same way
			// PreferenceManager.setDefaultValues works.
			manager.inflateFromResource(context, R.xml.preferencias, null);
			
			// Flag secondary preferences file as set
			
			flagSecondaryPrefs.edit().putBoolean("_has_set_default_values", true).apply();
		}
		
		// replace, not add, drops any fragment restored into FrameVacío, so only the new
		// SettingsFragment stays in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.FrameVacío, new SettingsFragment()).commit();
		
		/******* Preferencias fin *******/
	}
	
	public static class SettingsFragment extends PreferenceFragmentCompat {
		
		/**
		 * Stays null when the device has no proximity sensor; onResume, onPause and onDestroy test
		 * it before touching the SensorManager.
		 */
		public SensorListener sensorListener;
		public SwitchPreferenceCompat lightSwitch;
		/**
		 * Seek bars for keys prefOpc2 and prefOpc3, looked up in onCreatePreferences and sized
		 * from the sensors' maximum ranges.
		 */
		public PreferenciaSeekBarMasMenos sensorSeekBar2;
		public PreferenciaSeekBarMasMenos sensorSeekBar3;
		/**
		 * Registered in onCreatePreferences; its result goes to a SwitchStateListener bound to the
		 * prefSeg1 switch.
		 */
		public ActivityResultLauncher<Intent> enrollLauncher;
		
		// Seguridad 1
		public static boolean tryBiometricEnroll(SettingsFragment settingsFragment, boolean launchEnroll) {
		
			// Código 11: hay hardware biométrico, pero no está configurado
			// Settings.ACTION_BIOMETRIC_ENROLL only works for Api level 30+
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				
				// BiometricManager as a system service needs API 29, so every check sits behind
				// the Q test and older devices always get false.
				BiometricManager biometricManager = (BiometricManager) settingsFragment.requireActivity().getApplicationContext().getSystemService(Context.BIOMETRIC_SERVICE);
				
				int canAuth;
				
				// API 30+ asks through BiometricHelper; API 29 only has the no-argument
				// canAuthenticate.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					
					canAuth = BiometricHelper.canAuthenticate(biometricManager);
					
				} else {
					canAuth = biometricManager.canAuthenticate();
				}
				
				// Only BIOMETRIC_SUCCESS returns true; no hardware, any other error, or no
				// enrollment with launchEnroll false all end in false.
				if(canAuth == BiometricManager.BIOMETRIC_SUCCESS) {
					
					return true;
					
				} else if(canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED && launchEnroll) {
					
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						
						Intent intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
						
						// Enrollment is limited to the weak biometric class.
						intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_WEAK);
						
						// The enrollment result arrives later at the launcher's callback; this
						// call still returns false.
						settingsFragment.enrollLauncher.launch(intent);
					
					} else {
						
						// API 29 has no enrollment intent, so the user gets the Tostada3 toast
						// instead.
						Global.showToastResource(settingsFragment.requireActivity(), R.string.Tostada3);
					}
				}
			}
			
			return false;
		}
		
		@Override
		public final void onCreatePreferences() {
			
			// Set before inflating, so every preference reads and writes
			// Global.secondaryPreferences instead of the default file.
			preferenceManager.dataStore = new SharedPreferencesDataStore(Global.secondaryPreferences);
			
			// Infla las preferencias y las asigna como pantalla actual
			
			PreferenceManager manager = preferenceManager;
			
			if(manager == null) {
				
				throw new RuntimeException("This should be called after super.onCreate.");
			}
			
			// The current screen is passed as the root to inflate into; with a null root a new
			// screen is built.
			PreferenceScreen screen = manager.inflateFromResource(requireContext(), R.xml.preferencias, preferenceManager.preferenceScreen);
			
			PreferenceManager currentManager = preferenceManager;
			
			PreferenceGroup oldScreen = currentManager.preferenceScreen;
			
			// The screen is swapped only when it changes: the old one is detached, havePrefs marks
			// that a screen exists, and once initDone is set a single message 1 is queued on the
			// fragment's handler, so repeated changes leave at most one pending.
			if(screen != oldScreen) {
				
				if(oldScreen != null) {
					
					oldScreen.onDetached();
				}
				
				currentManager.preferenceScreen = screen;
				
				havePrefs = true;
				
				if(initDone) {
					
					Handler prefHandler = this.handler;
					
					if(!prefHandler.hasMessages(1)) {
						
						prefHandler.obtainMessage(1).sendToTarget();
					}
				}
			}
			
			// All six keys must exist in R.xml.preferencias; a missing one leaves null here and
			// the listener calls below throw.
			Preference prefGen2 = findPreference("prefGen2");
			
			Preference prefGen3 = findPreference("prefGen3");
			
			SwitchPreferenceCompat prefSeg1 = (SwitchPreferenceCompat) findPreference("prefSeg1");
			
			Preference prefSeg2 = findPreference("prefSeg2");
			
			Preference prefSeg3 = findPreference("prefSeg3");
			
			SwitchPreferenceCompat prefSeg4 = (SwitchPreferenceCompat) findPreference("prefSeg4");
			
			FragmentActivity activity = requireActivity();
			
			prefGen2.setOnPreferenceClickListener(new BloqueoParametricoClickListener(this, activity));
			
			prefGen3.setOnPreferenceClickListener(new RegistroClickListener(this, activity));
			
			// Seguridad 1
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				
				BiometricManager biometricManager = (BiometricManager) requireActivity().getApplicationContext().getSystemService(Context.BIOMETRIC_SERVICE);
				
				int canAuth;
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					
					canAuth = BiometricHelper.canAuthenticate(biometricManager);
					
				} else {
					canAuth = biometricManager.canAuthenticate();
				}
				
				// No enrollment keeps the switch usable but unchecked, so turning it on can lead
				// to enrollment; no hardware or any other error disables it and clears the check.
				switch(canAuth) {
					
					case BiometricManager.BIOMETRIC_SUCCESS:
						
						prefSeg1.setEnabled(true);
						break;
						
					case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
						
						prefSeg1.setEnabled(true);
						prefSeg1.setChecked(false);
						break;
						
					default:
						prefSeg1.setEnabled(false);
						prefSeg1.setChecked(false);
				}
				
			} else {
				// Key uses Api level 29+
				
				prefSeg1.setVisible(false);
			}
			
			prefSeg1.setOnPreferenceClickListener(new SwitchSecurityClickListener(this, prefSeg1, activity));
			
			ActivityResultContracts.StartActivityForResult enrollContract = new ActivityResultContracts.StartActivityForResult();
			
			// Registration happens while the fragment is being created, since
			// registerForActivityResult must be called before the fragment starts.
			enrollLauncher = registerForActivityResult(enrollContract, new SwitchStateListener(this, prefSeg1));
			
			// Seguridad 2
			
			int timeValue = Global.secondaryPreferences.getInt("prefSeg2", 60);
			
			String summary;
			
			if(timeValue < 0) {
				
				summary = getResources().getString(R.string.prefSeg2_sumario2);
				
			} else {
				
				StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.prefSeg2_sumario1)).append(" ");
				
				// Example: 125 gives minutes 2 and seconds 5, so "2m:05s"; 45 gives "45s" because
				// the minutes part is dropped; 0 gives "0".
				int minutes = timeValue / 60;
				
				int seconds = timeValue - 60 * minutes;
				
				String left = minutes + "m:";
				
				String right = String.format("%02d", seconds) + "s";
				
				if(minutes <= 0) {
					
					left = "";
					
					if(seconds <= 0) {
						
						right = "0";
					}
				}
				
				summary = builder.append(left + right).toString();
			}
			
			prefSeg2.setSummary(summary);
			
			prefSeg2.setOnPreferenceClickListener(new TimerClickListener(this, activity));
			
			// Seguridad 3
			
			prefSeg3.setOnPreferenceClickListener(new CloseActivityClickListener(this));
			
			// Seguridad 4
			
			prefSeg4.setOnPreferenceClickListener(new ToggleSeguridad4ClickListener(this, activity));
			
			// Opciones
			
			lightSwitch = (SwitchPreferenceCompat) findPreference("prefOpc1");
			
			sensorSeekBar2 = (PreferenciaSeekBarMasMenos) findPreference("prefOpc2");
			
			sensorSeekBar3 = (PreferenciaSeekBarMasMenos) findPreference("prefOpc3");
			
			SensorManager sensorManager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
			
			Sensor sensor1 = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			
			// Without a proximity sensor the switch stays off and both seek bars are hidden. With
			// one, the switch reflects the stored prefOpc1 only while the accessibility service is
			// on; otherwise it is forced off and clicks show a toast.
			if(sensor1 == null) {   // Sensor de proximidad
				
				lightSwitch.setChecked(false);
				
				lightSwitch.setOnPreferenceClickListener(new NoSensorUncheckListener(this, activity));
				
				sensorSeekBar2.setVisible(false);
				
				sensorSeekBar3.setVisible(false);
				
			} else if(Global.isAccessibilityEnabled(activity.getApplicationContext())) {
				
				// Read from Global.preferences, not the secondary file that backs the data store.
				lightSwitch.setChecked(Global.preferences.getBoolean("prefOpc1", false));
				
				lightSwitch.setOnPreferenceChangeListener(new LightSwitchListener(this, activity));
				
			} else {
				
				lightSwitch.setChecked(false);
				
				lightSwitch.setOnPreferenceClickListener(new ShowToastUncheckListener(this, activity));
				
				CheckBloqueoListener checkBloqueoListener = new CheckBloqueoListener(this, activity);
				
				sensorSeekBar2.setOnPreferenceClickListener(checkBloqueoListener);
				
				sensorSeekBar3.setOnPreferenceClickListener(checkBloqueoListener);
			}
			
			if(sensor1 != null) {
				
				sensorListener = new SensorListener(this);
				
				// One listener serves both the proximity and the light sensor at UI rate.
				sensorManager.registerListener(sensorListener, sensor1, SensorManager.SENSOR_DELAY_UI);
				
				PreferenceSaveListener listener = new PreferenceSaveListener(this, activity);
				
				sensorSeekBar2.setOnPreferenceChangeListener(listener);
				
				// The maximum is the range times ten, truncated, so steps are tenths of the sensor
				// unit: a range of 5.0 gives 50.
				sensorSeekBar2.setMax((int) (sensor1.getMaximumRange() * 10.0F));
				
				sensorSeekBar2.mDefaultValue = 20;
				
				// The default of 20 is capped by the maximum: a range of 1.0 gives a maximum of
				// 10, so an unset value becomes 10.
				sensorSeekBar2.setValue(Global.preferences.getInt("prefOpc2", Math.min(20, sensorSeekBar2.getMax())));
				
				Sensor sensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
				
				if(sensor2 == null) {   // Sensor de luz
					
					sensorSeekBar3.setVisible(false);
					
				} else {
					
					sensorManager.registerListener(sensorListener, sensor2, SensorManager.SENSOR_DELAY_UI);
					
					sensorSeekBar3.setOnPreferenceChangeListener(listener);
					
					// The light range is used as it is, truncated to whole units, with 8 as the
					// default.
					sensorSeekBar3.setMax((int) sensor2.getMaximumRange());
					
					sensorSeekBar3.mDefaultValue = 8;
					
					sensorSeekBar3.setValue(Global.preferences.getInt("prefOpc3", 8));
				}
				
			} else {
				
				try {
					
					sensorManager.unregisterListener(sensorListener);
					
				} catch(IllegalArgumentException nre) {
				}
			}
		}
		
		/**
		 * Registers the proximity sensor and, when present, the light sensor again, after onPause
		 * dropped them.
		 */
		@Override
		public final void onResume() {
			super.onResume();
			
			// Starts again the sensor listeners that onPause stopped.
			if(sensorListener != null) {
				
				SensorManager sensorManager = (SensorManager) requireActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
				
				sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI);
				
				Sensor sensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
				
				if(sensor2 != null) sensorManager.registerListener(sensorListener, sensor2, SensorManager.SENSOR_DELAY_UI);
			}
		}
		
		@Override
		public final void onPause() {
			super.onPause();
			
			// unregisterListener without a sensor removes the listener from every sensor at once;
			// IllegalArgumentException is ignored.
			if(sensorListener != null) {
				
				try {
					((SensorManager) requireActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
					
				} catch(IllegalArgumentException nre) {
				}
			}
		}
		
		@Override
		public final void onDestroy() {
			super.onDestroy();
			
			// A fragment dropped before it was ever resumed, such as one restored and then
			// replaced in onCreate, has never paused: its listeners are released here.
			if(sensorListener != null) {
				
				((SensorManager) requireActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
			}
		}
	}
}
