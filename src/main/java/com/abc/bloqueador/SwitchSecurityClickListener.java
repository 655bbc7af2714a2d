package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

public class SwitchSecurityClickListener implements Preference.OnPreferenceClickListener {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;
    public final SwitchPreferenceCompat switchPref;

    public SwitchSecurityClickListener(AjustesActivity.SettingsFragment ajustes, SwitchPreferenceCompat switchPref, Activity activity) {
        this.ajustes = ajustes;
        this.switchPref = switchPref;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        if (switchPref.h()) {

            // Without Global.dimmed, the toast depends on R, B is called with the negated R, and
            // false is returned.
            if (!Global.dimmed) {
                Global.showToastResource(activity, switchPref.R ? R.string.TostadaBloqueoSeguridad12a : R.string.TostadaBloqueoSeguridad12b);
                switchPref.B(!switchPref.R);
                return false;
            }
            // With dimmed, a false R gives a toast. A true R defers to tryBiometricEnroll.
            if (!switchPref.R) {
                Global.showToastResource(activity, R.string.TostadaBloqueoSeguridad12c);
                return true;
            }
            else {
                return AjustesActivity.SettingsFragment.tryBiometricEnroll(ajustes, true);
            }

        } else {
            if (switchPref.R) {
                switchPref.v(false);
                switchPref.B(false);
            }
        }

        return true;
    }
}
