package com.abc.bloqueador;

import androidx.preference.SwitchPreferenceCompat;

import unnamed.p1;
import unnamed.q1;

public class SwitchStateListener implements q1 {

    public final SwitchPreferenceCompat switchPref;
    public final AjustesActivity.SettingsFragment ajustes;

    public SwitchStateListener(AjustesActivity.SettingsFragment ajustes, SwitchPreferenceCompat switchPref) {
        this.ajustes = ajustes;
        this.switchPref = switchPref;
    }

    @Override
    public final void a(Object result) {

        // result must be a p1, otherwise the cast throws.
        final p1 activityResult = (p1) result;
        // The switch is set to the outcome of tryBiometricEnroll with false.
        if (AjustesActivity.SettingsFragment.tryBiometricEnroll(ajustes, false))
            switchPref.setChecked(true);
        else
            switchPref.setChecked(false);
    }
}
