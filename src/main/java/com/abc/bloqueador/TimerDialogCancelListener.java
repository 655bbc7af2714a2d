/*
 * Closes the timer dialog without saving anything when its cancel button is pressed.
 */
package com.abc.bloqueador;

import android.content.DialogInterface;

public class TimerDialogCancelListener implements DialogInterface.OnClickListener {

    public TimerDialogCancelListener(AjustesActivity.SettingsFragment ajustes) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // User cancelled the dialog
        dialog.dismiss();
    }

}
