/*
 * Stores a settings switch's new boolean under the preference's own key, then restarts the
 * accessibility service so the switch takes effect.
 */
package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

import java.io.Serializable;

public class LightSwitchListener implements Preference.OnPreferenceChangeListener {

    /**
     * Kept only for its application context; the settings fragment passed in is not stored.
     */
    public final Activity activity;

    public LightSwitchListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Serializable newValue) {
        // The service reads prefOpc1 from Global.preferences when it restarts and (un)registers its sensors.
        Global.preferences.edit().putBoolean(preference.getKey(), (Boolean) newValue).commit();
        Global.startAccessibilityService(activity.getApplicationContext());
    }
}
