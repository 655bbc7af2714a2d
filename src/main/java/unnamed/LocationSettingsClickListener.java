/*
 * Dialog button listener that marks the newest entry of the activity's dialogFlags as true and
 * then opens the system location settings screen through the activity's permissionLauncher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.abc.bloqueador.BloqueoParametricoActivity;

import java.util.ArrayList;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final BloqueoParametricoActivity activity;

    public LocationSettingsClickListener(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList dialogFlags = activity.dialogFlags;
        // Only the last element changes; with an empty list size() - 1 is -1 and set throws
        // IndexOutOfBoundsException.
        dialogFlags.set(dialogFlags.size() - 1, true);
        // Open the location settings screen
        activity.permissionLauncher.launch(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

}
