package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

import java.io.Serializable;

import unnamed.tt0;

public class LightSwitchListener implements tt0 {

    public final Activity activity;

    public LightSwitchListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Preference preference, Serializable newValue) {
        // The service reads prefOpc1 from Global.preferences when it restarts and (un)registers its sensors.
        Global.preferences.edit().putBoolean(preference.p, (Boolean) newValue).commit();
        Global.startAccessibilityService(activity.getApplicationContext());
    }
}
