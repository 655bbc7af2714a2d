/*
 * Scan results callback: whenever results arrive, passes the scan results alone to
 * collectWifiNetworks. It then enables the Wi-Fi button only if wifiNetworks is non-null and
 * non-empty.
 */
package unnamed;

import android.net.wifi.WifiManager;

import com.abc.bloqueador.BloqueoParametricoActivity;

public class WifiScanCallback extends WifiManager.ScanResultsCallback {

    public final BloqueoParametricoActivity activity;

    public WifiScanCallback(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanResultsAvailable() {
        activity.collectWifiNetworks(activity.wifiManager.getScanResults(), null);
        activity.setWifiButtonState(activity.wifiNetworks != null && activity.wifiNetworks.size() != 0);
    }
}
