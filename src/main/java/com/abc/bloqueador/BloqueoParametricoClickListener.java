/*
 * Opens the parametric lock screen from a settings preference, but only when both
 * Global.alertShown and Global.unlocked are set; otherwise it shows one of two toasts instead.
 */
package com.abc.bloqueador;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

public class BloqueoParametricoClickListener implements Preference.OnPreferenceClickListener {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;

    public BloqueoParametricoClickListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.ajustes = ajustes;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // Both Global.alertShown and Global.unlocked are needed. Without unlocked, the settings
        // activity closes after the toast.
        if (Global.alertShown) {
            if (Global.unlocked) {
                Intent intent = new Intent(activity,BloqueoParametricoActivity.class);
                // The new screen is launched from the settings fragment, so the settings activity
                // stays underneath it.
                ajustes.startActivity(intent);
            } else {
                Global.showToastResource(activity, R.string.TostadaBloqueoSeguridad10);
                activity.finish();
            }
        } else {
            Global.showToastResource(activity, R.string.Tostada2);
        }

        // True is returned in all three cases, so every click is reported as handled.
        return true;
    }
}
