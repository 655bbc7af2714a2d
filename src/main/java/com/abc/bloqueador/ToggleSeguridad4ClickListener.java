/*
 * Toggles the prefSeg4 flag when Global.unlocked is not set, shows a toast, and starts the
 * accessibility service.
 */
package com.abc.bloqueador;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.Preference;

public class ToggleSeguridad4ClickListener implements Preference.OnPreferenceClickListener {

    public final Activity activity;

    public ToggleSeguridad4ClickListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // prefSeg4 flips only when Global.unlocked is not set. Its default is true, so the first
        // toggle stores false.
        if (!Global.unlocked) {

            SharedPreferences.Editor preferenciasEditor = Global.secondaryPreferences.edit();
            boolean newState = !Global.secondaryPreferences.getBoolean("prefSeg4",true);
            preferenciasEditor.putBoolean("prefSeg4", newState).apply();

            Global.showToastResource(this.activity, R.string.TostadaBloqueoSeguridad13 );
        }

        // The service is started whether or not the flag changed.
        Global.startAccessibilityService(this.activity.getApplicationContext());

        return true;
    }
}
