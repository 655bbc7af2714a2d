/*
 * Saves an integer preference value and then restarts the accessibility service so the new setting
 * is in place.
 */
package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

import java.io.Serializable;

public class PreferenceSaveListener implements Preference.OnPreferenceChangeListener {

    public final Activity activity;

    public PreferenceSaveListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Serializable newValue) {
        // newValue must be an Integer or the cast throws; commit writes synchronously, so the
        // value is stored before startAccessibilityService runs.
        Global.preferences.edit().putInt(preference.getKey(), (Integer) newValue).commit();
        Global.startAccessibilityService(activity.getApplicationContext());
    }
}
