package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

import unnamed.ut0;

public class CheckBloqueoListener implements ut0 {

    public final Activity activity;

    public CheckBloqueoListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(Preference preference) {
        // The toast appears only when the accessibility service is off. This always returns false.
        if (!Global.isAccessibilityEnabled(activity.getApplicationContext())) {
            Global.showToastResource(activity, R.string.Tostada5);
        }
        return false;
    }
}
