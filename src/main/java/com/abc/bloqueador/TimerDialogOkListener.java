/*
 * Saves the timer chosen in the dialog as prefSeg2 in seconds, then restarts the accessibility
 * service.
 */
package com.abc.bloqueador;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;
import android.widget.RadioButton;

public class TimerDialogOkListener implements DialogInterface.OnClickListener {

    public final AjustesActivity.SettingsFragment ajustes;
    public final Context context;
    public final NumberPicker pickerMinutes, pickerSeconds;
    public final RadioButton noTimerRadio;

    public TimerDialogOkListener(AjustesActivity.SettingsFragment ajustes, NumberPicker pickerMinutes, NumberPicker pickerSeconds, RadioButton noTimerRadio, Context context) {
        this.ajustes = ajustes;
        this.pickerMinutes = pickerMinutes;
        this.pickerSeconds = pickerSeconds;
        this.noTimerRadio = noTimerRadio;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        int minutes = this.pickerMinutes.getValue();
        int seconds = this.pickerSeconds.getValue();
        SharedPreferences.Editor preferenciasEditor;
        // Guarda el nuevo valor de prefSeg2 (-1 = sin temporizador, mínimo 10 segundos)
        if (this.noTimerRadio.isChecked()) {
            preferenciasEditor = Global.secondaryPreferences.edit();
            preferenciasEditor.putInt("prefSeg2", -1).apply();
        } else {
            // Example: 2 minutes and 30 seconds gives 150; 0 minutes and 5 seconds gives 5, which
            // is raised to 10 below.
            int temporizador = minutes * 60 + seconds;
            if (temporizador >= 10) {
                preferenciasEditor = Global.secondaryPreferences.edit();
                preferenciasEditor.putInt("prefSeg2", temporizador).apply();
            } else {
                preferenciasEditor = Global.secondaryPreferences.edit();
                preferenciasEditor.putInt("prefSeg2", 10).apply();
                // The toast tells the user the value was raised to the 10-second floor.
                Global.showToast(this.context,this.ajustes.requireContext().getString(R.string.TostadaBloqueoSeguridad6,10));
            }
        }

        // The service is started after every save path, including the no-timer case.
        Global.startAccessibilityService(this.context.getApplicationContext());
    }
}
