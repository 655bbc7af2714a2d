/*
 * Guards the security switch preference: while locked, the user's toggle is undone with a toast;
 * while unlocked, turning it on goes through tryBiometricEnroll, and turning it off only shows a
 * toast.
 */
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

        if (switchPref.isEnabled()) {

            // Without Global.unlocked, the toast depends on the checked state, which is then flipped, and
            // false is returned.
            if (!Global.unlocked) {
                Global.showToastResource(activity, switchPref.isChecked() ? R.string.TostadaBloqueoSeguridad12a : R.string.TostadaBloqueoSeguridad12b);
                // Flipping the checked state reverses the toggle the click applied, so the switch
                // returns to its previous value.
                switchPref.setChecked(!switchPref.isChecked());
                return false;
            }
            // With Global.unlocked, an unchecked switch gives a toast. A checked one defers to tryBiometricEnroll.
            if (!switchPref.isChecked()) {
                Global.showToastResource(activity, R.string.TostadaBloqueoSeguridad12c);
                return true;
            }
            else {
                // The switch is checked here, so the result of tryBiometricEnroll decides whether
                // the click is handled.
                return AjustesActivity.SettingsFragment.tryBiometricEnroll(ajustes, true);
            }

        } else {
            // A disabled switch that is still checked is cleared; it is disabled again, then
            // unchecked.
            if (switchPref.isChecked()) {
                switchPref.setEnabled(false);
                switchPref.setChecked(false);
            }
        }

        return true;
    }
}
