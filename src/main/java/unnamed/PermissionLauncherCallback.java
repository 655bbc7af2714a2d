package unnamed;

import com.abc.bloqueador.BloqueoParametricoActivity;

/**
 * Back from the location settings: checks Wi-Fi and location again.
 */
public class PermissionLauncherCallback implements q1 {

    public final BloqueoParametricoActivity activity;

    public PermissionLauncherCallback(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        activity.updateWifiScanning();
    }
}
