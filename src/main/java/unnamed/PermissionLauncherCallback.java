/*
 * The result object is ignored. Any return, whatever was changed in settings, makes
 * BloqueoParametricoActivity run updateWifiScanning again.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.BloqueoParametricoActivity;

/**
 * Back from the location settings: checks Wi-Fi and location again.
 */
public class PermissionLauncherCallback implements ActivityResultCallback {

    public final BloqueoParametricoActivity activity;

    public PermissionLauncherCallback(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        activity.updateWifiScanning();
    }
}
