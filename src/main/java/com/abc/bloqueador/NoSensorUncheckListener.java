package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

import unnamed.ut0;

public class NoSensorUncheckListener implements ut0 {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;

    public NoSensorUncheckListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.ajustes = ajustes;
        this.activity = activity;
    }

    @Override
    public final boolean a(Preference preference) {
        // The toast only appears when lightSwitch.R is set. B(false) and the false result apply in
        // every case.
        if (ajustes.lightSwitch.R) {
            Global.showToastResource(this.activity, R.string.Tostada6);
        }
        ajustes.lightSwitch.B(false);
        return false;
    }
}
