/*
 * Closes the settings activity with a result when its preference is clicked, sending preferencia =
 * 0 back to the caller.
 */
package com.abc.bloqueador;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import androidx.fragment.app.FragmentActivity;

public class CloseActivityClickListener implements Preference.OnPreferenceClickListener {

    public final AjustesActivity.SettingsFragment ajustes;

    public CloseActivityClickListener(AjustesActivity.SettingsFragment ajustes) {
        this.ajustes = ajustes;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // getActivity() can return null when the fragment is detached; the instanceof check below
        // also fails for null.
        FragmentActivity activity = ajustes.getActivity();
        // Only an AjustesActivity from getActivity() gets RESULT_OK with preferencia = 0 before finishing.
        // Otherwise nothing happens.
        if (activity instanceof AjustesActivity) {
            Activity ajustesActivity = (AjustesActivity) activity;
            Intent intent = new Intent();
            intent.putExtra("preferencia", 0);
            ajustesActivity.setResult(Activity.RESULT_OK, intent);
            ajustesActivity.finish();
        }

        return true;
    }
}
