/*
 * Opens a dialog to set the secondary lock timer when unlocked, or shows a toast and closes
 * settings otherwise. The dialog loads prefSeg2 into two number pickers and two radio buttons,
 * links the "no timer" radio to the picker layout through CheckedVisibilityListener, and leaves
 * saving to TimerDialogOkListener.
 */
package com.abc.bloqueador;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

public class TimerClickListener implements Preference.OnPreferenceClickListener {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Activity activity;

    public TimerClickListener(AjustesActivity.SettingsFragment ajustes, Activity activity) {
        this.ajustes = ajustes;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        if (Global.unlocked) {

            View diagView;
            // The inflater is made on first use and reused for later dialogs.
            if (this.ajustes.mLayoutInflater != null)
                diagView = this.ajustes.mLayoutInflater.inflate(R.layout.cuadro_temporizador_bloqueo, null);
            else {
                this.ajustes.mLayoutInflater = this.ajustes.performGetLayoutInflater(null);
                diagView = this.ajustes.mLayoutInflater.inflate(R.layout.cuadro_temporizador_bloqueo, null);
            }

            RadioButton noTimerRadio = diagView.findViewById(R.id.AFD1);
            RadioButton timerRadio = diagView.findViewById(R.id.AFD2);
            LinearLayout timerLayout = diagView.findViewById(R.id.layoutIntroTiempo);
            NumberPicker pickerMinutes = diagView.findViewById(R.id.NPminutos);
            NumberPicker pickerSeconds = diagView.findViewById(R.id.NPsegundos);
            // The minimum values are left at their default, so minutes range 0 to 9 and seconds 0
            // to 59.
            pickerMinutes.setMaxValue(9);
            pickerSeconds.setMaxValue(59);

            noTimerRadio.setOnCheckedChangeListener(new CheckedVisibilityListener(this.ajustes,timerLayout));

            // A negative prefSeg2 means no timer; the default of 60 seconds preselects 1 minute
            // and 0 seconds.
            int intSegSecundario = Global.secondaryPreferences.getInt("prefSeg2",60);
            int seconds = 0, minutes = 1;
            if (intSegSecundario < 0) {
                noTimerRadio.setChecked(true);
                timerLayout.setVisibility(View.GONE);
            } else {
                timerRadio.setChecked(true);
                timerLayout.setVisibility(View.VISIBLE);
                // Stored seconds are split into minutes and the remainder, e.g. 150 gives 2
                // minutes and 30 seconds.
                minutes = intSegSecundario/60;
                seconds = intSegSecundario - minutes * 60;
            }
            // The pickers are filled in both branches, so a switch to the timer radio starts from
            // 1:00 when no timer was stored.
            pickerMinutes.setValue(minutes);
            pickerSeconds.setValue(seconds);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.prefSeg2_título);
            // The inflated view becomes the dialog's custom content.
            builder.P.mView = diagView;
            // Add action buttons
            builder.setPositiveButton(android.R.string.ok, new TimerDialogOkListener(this.ajustes, pickerMinutes,pickerSeconds,noTimerRadio,activity));
            builder.setNegativeButton(android.R.string.cancel, new TimerDialogCancelListener(this.ajustes));
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {

            // Without Global.unlocked, the dialog is not shown and the settings activity closes.
            Global.showToastResource(activity, R.string.TostadaBloqueoSeguridad9);
            activity.finish();

        }

        return true;
    }
}
