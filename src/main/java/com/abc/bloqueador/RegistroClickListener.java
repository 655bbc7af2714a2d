package com.abc.bloqueador;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

public class RegistroClickListener implements Preference.OnPreferenceClickListener {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;

    public RegistroClickListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.ajustes = ajustes;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // The log opens only when Global.unlocked is set. Otherwise a toast is shown and the
        // settings activity is closed.
        if (Global.unlocked) {
            Intent intent = new Intent(activity,RegistroActivity.class);
            ajustes.startActivity(intent);
        } else {
            Global.showToastResource(activity, R.string.TostadaBloqueoSeguridad11);
            activity.finish();
        }

        return true;
    }
}
