/*
 * Reminds the user with a toast when the app's accessibility service is not enabled; it does not
 * block the click.
 */
package com.abc.bloqueador;

import android.app.Activity;

import androidx.preference.Preference;

public class CheckBloqueoListener implements Preference.OnPreferenceClickListener {

    public final Activity activity;

    public CheckBloqueoListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (!Global.isAccessibilityEnabled(activity.getApplicationContext())) {
            Global.showToastResource(activity, R.string.Tostada5);
        }
        // False reports the click as not consumed, whether or not the toast was shown.
        return false;
    }
}
