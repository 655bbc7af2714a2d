/*
 * Shows one installed app, named by the "paqueteAplicación" extra, and edits how it is locked. The
 * header shows the app's label, icon, package, type, state, installer and version, and its
 * activities are listed sorted. Radio buttons pick the global "Clave" password or an own one, and
 * the global prefSeg2 timeout or an own one. The choice is kept in appSettings, a LockedApp, until
 * saveAppLock stores it in Global.profiles and writes the "listaApps" file. onResume shows a
 * banner ad unless Global.alertShown is set, and finishWithResult returns isChange to the caller
 * as "cambioRealizado".
 */
package com.abc.bloqueador;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ActivateSwitchListener;
import unnamed.ActivityAdapter;
import unnamed.ActivityComparator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import unnamed.BackPressedCallback;
import com.google.android.gms.ads.AdView;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LockKeyDialogClickListener;
import unnamed.LockedApp;
import unnamed.OpenAppClickListener;
import unnamed.OpenSettingsClickListener;
import unnamed.PackageFlags;
import unnamed.PasswordToggleListener;
import unnamed.SearchQueryListener;
import unnamed.StringUtils;
import unnamed.TimeDialogClickListener;
import unnamed.TimeToggleListener;

public class AppActivity extends AppCompatActivity {
	
	/**
	 * Static, so the value outlives this instance; finishWithResult reports it to the caller.
	 */
	public static boolean isChange;
	public final AppActivity self = this;
	public String packageName = null;
	/**
	 * Copied into appSettings.enabled when saveAppLock runs.
	 */
	public boolean appLocked = false;
	/**
	 * For an app already in the lock list, null means it has no password of its own.
	 */
	public String passwordKey;
	public LockedApp appSettings;
	public TextView passwordText, tiempo;
	/**
	 * Own timeout in seconds: 0 means the global prefSeg2 time, a negative value shows the
	 * prefSeg2_sumario2 text, and positive values below 10 are raised to 10.
	 */
	public int lockTimeSeconds = 60;
	public ActivityAdapter activityAdapter;
	public LinearLayout adViewLayout;
	
	/**
	 * Needs at least 8 characters and keeps only the first 8, so "abcdefghij" becomes "abcdefgh".
	 * A shorter password shows a toast, returns false and changes nothing. Only memory and the
	 * view are updated; saving is left to saveAppLock.
	 */
	public static boolean setPassword(AppActivity app, String password) {
		
		if(password.length() >= 8) {
			
			app.passwordKey = password.substring(0, 8);
			
			app.appSettings.password = app.passwordKey;
			
			app.passwordText.setText(app.passwordKey);
			
		} else {
			
			Global.showToastResource(app.self, R.string.TostadaBloqueoSeguridad5);
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * The app's settings are stored under its package name in Global.profileApps. That map is stored in
	 * Global.profiles under Global.selectedProfile, the value shown as the profile in the subtitle. The
	 * whole map is then written to the "listaApps" file. The accessibility service is started
	 * again only when it is enabled.
	 */
	public static void saveAppLock(AppActivity app) {
		
		app.appSettings.enabled = app.appLocked;
		
		Global.profileApps.put(app.packageName, app.appSettings);
		
		Global.profiles.put(Global.selectedProfile, Global.profileApps);
		
		Global.writeObjectFile(app.getApplicationContext(), Global.profiles, "listaApps");
		
		if(Global.isAccessibilityEnabled(app.getApplicationContext())) {
			
			app.getApplicationContext().startService(new Intent(app.getApplicationContext(), ServicioAccesibilidad.class));
		}
	}
	
	/**
	 * Splits seconds into minutes and remainder: 600 gives "10m:00s", 90 gives "1m:30s", 9 gives
	 * "09s". Zero gives "0", and so does -5, since -5 / 60 truncates to 0 and the remainder -5 is
	 * not positive.
	 */
	public static String formatTime(int time) {
		
		int minutes = time / 60;
		
		time = time - (minutes * 60);
		
		String left = minutes + "m:";
		
		String right = String.format("%02d", time) + "s";
		
		if(minutes <= 0) {
			
			left = "";
			
			if(time <= 0) {
				
				right = "0";
			}
		}
		
		return StringUtils.join(left, right);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Blocks screenshots and hides the window in recent-app previews, since this screen can
		// show the lock password.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		
		Global.applyLocale(self, -1);
		
		// The callback is created enabled, so it handles back presses from the start.
		getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, true));
		
		setTheme(Global.themeStyles[Global.themeIndex]);
		
		setContentView(R.layout.activity_app);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		
		setSupportActionBar(toolbar);
		
		try {
			
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
		} catch(NullPointerException npe) {
			
			Global.showToast(self, "onCreate[toolbar]: " + npe.toString());
		}
		
		// Barra expandida
		
		AppBarLayout abl = findViewById(R.id.AppBarLayout);
		
		abl.setExpanded(true, true);
		
		ConstraintLayout topBar = findViewById(R.id.barra_expandida_app);
		
		ImageView imagen = topBar.findViewById(R.id.imagenBE);
		
		TextView texto1 = topBar.findViewById(R.id.texto1BE);
		
		TextView texto2 = topBar.findViewById(R.id.texto2BE);
		
		TextView texto3 = topBar.findViewById(R.id.texto3BE);
		
		TextView texto4 = topBar.findViewById(R.id.texto4BE);
		
		TextView texto5 = topBar.findViewById(R.id.texto5BE);
		
		TextView texto6 = topBar.findViewById(R.id.texto6BE);
		
		CardView cv1 = findViewById(R.id.bloqueoClave);
		
		CardView cv2 = findViewById(R.id.bloqueoTiempo);
		
		// Both lock cards are shown only when Global.unlocked is set.
		cv1.setVisibility(Global.unlocked ? View.VISIBLE : View.GONE);
		
		cv2.setVisibility(Global.unlocked ? View.VISIBLE : View.GONE);
		
		RecyclerView actList = findViewById(R.id.recyclerViewActividades);
		
		adViewLayout = findViewById(R.id.adViewLayout);
		
		// Without the extra, or when any step below throws, a toast is shown and the activity
		// finishes with its result.
		String packName = getIntent().getStringExtra("paqueteAplicación");
		
		if(packName != null) {
			
			PackageManager manager = getPackageManager();
			
			try {
				
				ApplicationInfo applicationInfo1;
				
				// From API 33 getApplicationInfo takes a flags object; older releases take the
				// GET_META_DATA int.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					
					applicationInfo1 = manager.getApplicationInfo(packName, PackageFlags.defaultApplicationFlags());
					
				} else {
					
					applicationInfo1 = manager.getApplicationInfo(packName, PackageManager.GET_META_DATA);
				}
				
				packageName = packName;
				
				setTitle(manager.getApplicationLabel(applicationInfo1).toString());
				
				toolbar.setSubtitle(getString(R.string.Perfil) + ": " + Global.selectedProfile);
				
				imagen.setImageDrawable(manager.getApplicationIcon(applicationInfo1));
				
				texto1.setText(packName);
				
				if((applicationInfo1.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
					
					texto2.setText(R.string.AppSistema);
					
				} else {
					
					texto2.setText(R.string.AppInstalada);
				}
				
				// State values outside the listed cases leave texto3 as the layout set it.
				int estado = manager.getApplicationEnabledSetting(packName);
				
				switch(estado) {
					
					case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
					case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
						
						texto3.setText(R.string.AppHabilitada);
						break;
						
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
					case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
						
						texto3.setText(R.string.AppDeshabilitada);
						break;
				}
				
				String package1;
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					
					// Desde Android 11 el origen de la instalación se lee de InstallSourceInfo
					
					InstallSourceInfo installSourceInfo = manager.getInstallSourceInfo(packName);
					
					// The originating installer is preferred; the initiating one is the fallback
					// when that is null.
					package1 = installSourceInfo.getOriginatingPackageName();
					
					if(package1 == null) {
						
						package1 = installSourceInfo.getInitiatingPackageName();
					}
					
				} else {
					
					package1 = manager.getInstallerPackageName(packName);
				}
				
				ApplicationInfo applicationInfo2 = null;
				
				// An installer that is gone or not visible to this app is named by its package.
				if(package1 != null) {
					
					try {
						
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							
							applicationInfo2 = manager.getApplicationInfo(package1, PackageFlags.defaultApplicationFlags());
							
						} else {
							
							applicationInfo2 = manager.getApplicationInfo(package1, PackageManager.GET_META_DATA);
						}
						
						texto4.setText(getString(R.string.AppOrigenInstalación1, manager.getApplicationLabel(applicationInfo2).toString()));
						
					} catch(PackageManager.NameNotFoundException e) {
						
						texto4.setText(getString(R.string.AppOrigenInstalación1, package1));
					}
					
				} else {
					
					// With no installer recorded, the generic installation-source text is shown.
					texto4.setText(R.string.AppOrigenInstalación2);
				}
				
				Button button1 = findViewById(R.id.AbrirApp);
				
				button1.setOnClickListener(new OpenAppClickListener(this, manager, packName));
				
				Button button2 = findViewById(R.id.AbrirAjustesApp);
				
				button2.setOnClickListener(new OpenSettingsClickListener(this, packName));
				
				passwordText = findViewById(R.id.TextoClavePropia);
				
				RadioButton rB1 = findViewById(R.id.RG1_RB1);
				
				RadioButton rB2 = findViewById(R.id.RG1_RB2);
				
				tiempo = findViewById(R.id.TextoTiempoPropio);
				
				RadioButton rB3 = findViewById(R.id.RG2_RB1);
				
				RadioButton rB4 = findViewById(R.id.RG2_RB2);
				
				// Botones bloqueo de aplicaciones
				
				rB1.setText(getString(R.string.BotónAppRG1RB1) + ": " + Global.preferences.getString("Clave", null));
				
				int timeProperty = Global.secondaryPreferences.getInt("prefSeg2", 60);
				
				if(timeProperty < 0) {
					
					rB3.setText(getString(R.string.BotónAppRG2RB1) + ": " + getString(R.string.prefSeg2_sumario2));
					
				} else {
					
					// A global timeout from 0 to 9 is raised to 10 and written back, e.g. 5
					// becomes 10; a negative value is left alone.
					if(timeProperty < 10) {
						
						// Se fuerza el mínimo de 10s
						
						SharedPreferences.Editor editor = Global.secondaryPreferences.edit();
						
						editor.putInt("prefSeg2", 10);
						
						editor.apply();
						
						timeProperty = 10;
					}
					
					rB3.setText(getString(R.string.BotónAppRG2RB1) + ": " + formatTime(timeProperty));
				}
				
				// 1) Comprobación si estaba bloqueada con/sin contraseña propia
				// 2) Comprobación si estaba bloqueada con/sin tiempo propio
				
				appSettings = Global.profileApps == null ? null : (LockedApp) Global.profileApps.get(packName);
				
				// La nueva app aún no está en la lista de bloqueos
				
				if(appSettings == null) {
					
					// The new entry exists only in memory until saveAppLock stores it.
					appSettings = new LockedApp(packageName);
					
					appLocked = false;
					
					passwordKey = Global.preferences.getString("Clave", null);
					
					rB1.setChecked(true);
					
					rB2.setChecked(false);
					
					passwordText.setText(passwordKey);
					
					rB3.setChecked(true);
					
					if(timeProperty < 0) {
						
						tiempo.setText(R.string.prefSeg2_sumario2);
						
					} else {
						
						tiempo.setText(formatTime(timeProperty));
					}
					
				} else { // La nueva app ya está en la lista de bloqueos
					
					appLocked = appSettings.enabled;
					
					// Marcar botón apropiado con/sin contraseña propia
					
					passwordKey = appSettings.password;
					
					rB1.setChecked(passwordKey == null);
					
					rB2.setChecked(passwordKey != null);
					
					// Sin contraseña propia se muestra la contraseña preestablecida
					
					passwordText.setText(passwordKey == null ? Global.preferences.getString("Clave", null) : passwordKey);
					
					// Marcar botón apropiado con/sin tiempo propio
					// Un tiempo propio entre 0 y 10 se fuerza a 10s
					
					lockTimeSeconds = appSettings.timeoutSeconds;
					
					if(lockTimeSeconds < 0) {
						
						tiempo.setText(R.string.prefSeg2_sumario2);
						
						rB4.setChecked(true);
						
					} else if(lockTimeSeconds == 0) {
						// Tiempo por defecto
						
						if(timeProperty < 0) {
							
							tiempo.setText(R.string.prefSeg2_sumario2);
							
						} else {
							
							tiempo.setText(formatTime(timeProperty));
						}
						
						rB3.setChecked(true);
						
					} else {
						// Tiempo propio
						
						if(lockTimeSeconds < 10) {
							
							// The minimum of 10 seconds is applied in memory and on screen only;
							// appSettings keeps its stored value.
							lockTimeSeconds = 10;
						}
						
						tiempo.setText(formatTime(lockTimeSeconds));
						
						rB4.setChecked(true);
					}
				}
				
				// The editable password and time fields appear only when the matching "own" radio
				// button is chosen.
				passwordText.setVisibility(rB1.isChecked() ? View.GONE : View.VISIBLE);
				
				tiempo.setVisibility(rB3.isChecked() ? View.GONE : View.VISIBLE);
				
				// Listeners are attached after the initial setChecked calls, so setting up the
				// radio buttons does not trigger them.
				rB1.setOnCheckedChangeListener(new PasswordToggleListener(this));
				
				passwordText.setOnClickListener(new LockKeyDialogClickListener(this));
				
				rB3.setOnCheckedChangeListener(new TimeToggleListener(this));
				
				tiempo.setOnClickListener(new TimeDialogClickListener(this));
				
				PackageInfo pInfo;
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					
					pInfo = manager.getPackageInfo(packName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA));
					
				} else {
					
					pInfo = manager.getPackageInfo(packName, PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
				}
				
				if(pInfo.activities != null && pInfo.activities.length > 0) {
					
					TextView texto7 = findViewById(R.id.TextoActividades);
					
					texto7.setVisibility(View.VISIBLE);
					
					actList.setVisibility(View.VISIBLE);
					
					actList.setLayoutManager(new LinearLayoutManager(self));
					
					List<ActivityInfo> listAI = Arrays.asList(pInfo.activities);
					
					// Arrays.asList sorts the activities array in place; the adapter receives a
					// resizable ArrayList copy.
					Collections.sort(listAI, new ActivityComparator(this));
					
					activityAdapter = new ActivityAdapter(new ArrayList<>(listAI));
					
					actList.setAdapter(activityAdapter);
					
				} else { 
					actList.setVisibility(View.GONE);
				}
				
				texto5.setText(getString(R.string.AppVersión1) + ": " + pInfo.versionName + " (" + pInfo.versionCode + ")");
				texto6.setText("targetSdkVersion: " + applicationInfo1.targetSdkVersion);
				
				// Selecting these TextViews lets marquee ellipsizing scroll text that does not
				// fit.
				texto1.setSelected(true);
				
				texto2.setSelected(true);
				
				texto3.setSelected(true);
				
				texto4.setSelected(true);
				
				texto5.setSelected(true);
				
			} catch(Exception e) {
				
				Global.showToastResource(self, R.string.TostadaErrorApp1);
				
				finishWithResult();
			}
			
		} else {
			
			Global.showToastResource(self, R.string.TostadaErrorApp1);
			
			finishWithResult();
		}
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflar el menú; esto agrega elementos en la barra de acción, si está presente
		
		getMenuInflater().inflate(R.menu.menu_app, menu);
		
		MenuItem searchItem = menu.findItem(R.id.Buscar);
		
		SearchView searchView = (SearchView) searchItem.getActionView();
		
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		
		MenuItem menuItem2 = menu.findItem(R.id.ActivarBloqueoApp);
		
		View actionView = menuItem2.getActionView();
		
		SwitchCompat botonActivar = actionView.findViewById(R.id.botonActivar);
		
		// The lock switch appears only when Global.unlocked is set and locking is enabled for this
		// app.
		boolean showSwitch = Global.unlocked && appSettings.lockEnabled;
		
		botonActivar.setVisibility(!showSwitch ? View.GONE : View.VISIBLE);
		
		// Activar/desactivar el bloqueo de la aplicación desde el switch
		
		if(showSwitch) {
			
			// Checked before the listener is attached, so the initial state does not fire
			// ActivateSwitchListener.
			botonActivar.setChecked(appLocked);
			
			botonActivar.setOnCheckedChangeListener(new ActivateSwitchListener(this));
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		
		// Only the up arrow is handled, by finishing with a result; every item is reported as
		// consumed.
		switch(item.getItemId()) {
			
			case android.R.id.home:
				
				finishWithResult();
		}
		
		return true;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		boolean alertShown = Global.alertShown;
		
		// While Global.alertShown is set, the ad area stays hidden and no ad is loaded.
		if(alertShown) {
			
			adViewLayout.setVisibility(View.GONE);
			
			return;
		}
		
		if(!alertShown) {
			
			// Ads load when there is no Global.overlay or it allows them; each resume builds a
			// fresh AdView and removeAllViews drops the previous one.
			if(Global.overlay == null || Global.overlay.canShowAds()) {
				
				BaseAdView adView = new AdView(self);
				
				adView.setAdSize(AdSize.BANNER);
				
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				
				adViewLayout.removeAllViews();
				
				adViewLayout.addView(adView);
				
				AdRequest.Builder builder = new AdRequest.Builder();
				
				adView.loadAd(new AdRequest(builder));
				
				adViewLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Always returns RESULT_OK, with the static isChange in the "cambioRealizado" extra.
	 */
	public final void finishWithResult() {
		
		Intent data = new Intent();
		
		data.putExtra("cambioRealizado", isChange);
		
		setResult(RESULT_OK, data);
		
		finish();
	}
}
