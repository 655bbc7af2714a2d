/*
 * Updates the switch once an activity result arrives, setting it to whatever tryBiometricEnroll
 * returns.
 */
package com.abc.bloqueador;

import androidx.preference.SwitchPreferenceCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class SwitchStateListener implements ActivityResultCallback {

    public final SwitchPreferenceCompat switchPref;
    public final AjustesActivity.SettingsFragment ajustes;

    public SwitchStateListener(AjustesActivity.SettingsFragment ajustes, SwitchPreferenceCompat switchPref) {
        this.ajustes = ajustes;
        this.switchPref = switchPref;
    }

    @Override
    public final void onActivityResult(Object result) {

        // result must be an ActivityResult, otherwise the cast throws.
        final ActivityResult activityResult = (ActivityResult) result;
        // The false argument differs from the true passed by SwitchSecurityClickListener, and only
        // the returned boolean decides the switch state.
        if (AjustesActivity.SettingsFragment.tryBiometricEnroll(ajustes, false))
            switchPref.setChecked(true);
        else
            switchPref.setChecked(false);
    }
}
