/*
 * Hides a layout while a compound button is checked and shows it while unchecked;
 * TimerClickListener attaches it to the "no timer" radio button.
 */
package com.abc.bloqueador;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final LinearLayout layout;

    public CheckedVisibilityListener(AjustesActivity.SettingsFragment ajustes, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means GONE, not INVISIBLE, so the hidden layout also gives up its space in the
        // dialog.
        layout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
