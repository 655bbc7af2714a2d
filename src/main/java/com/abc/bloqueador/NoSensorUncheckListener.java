/*
 * Click handler that turns the settings fragment's lightSwitch off on every click of its
 * preference, with a toast only if it was on.
 */
package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

public class NoSensorUncheckListener implements Preference.OnPreferenceClickListener {

    /**
     * Gives the click access to lightSwitch, which it checks and then unchecks.
     */
    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;

    public NoSensorUncheckListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.ajustes = ajustes;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The toast only appears when lightSwitch is checked. Unchecking it and the false result apply in
        // every case.
        if (ajustes.lightSwitch.isChecked()) {
            Global.showToastResource(this.activity, R.string.Tostada6);
        }
        ajustes.lightSwitch.setChecked(false);
        return false;
    }
}
