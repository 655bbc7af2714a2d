/*
 * Result callback for screens launched from BloqueoParametricoActivity; the result itself is
 * ignored and the activity's selectedMode chooses what to refresh.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.BloqueoParametricoActivity;

/**
 * Back from the Bluetooth settings or the Wi-Fi panel: checks again what
 * the current mode needs.
 */
public class ActivityLauncherCallback implements ActivityResultCallback {

    public final BloqueoParametricoActivity activity;

    public ActivityLauncherCallback(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Mode 3 reloads the bonded devices, mode 2 updates Wi-Fi scanning, and any other mode
        // does nothing.
        if (activity.selectedMode == 3) activity.loadBondedBluetoothDevices();
        else if (activity.selectedMode == 2) activity.updateWifiScanning();
    }
}
