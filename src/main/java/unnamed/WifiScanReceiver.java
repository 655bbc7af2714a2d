/*
 * Broadcast version of the scan handling. On any intent it receives, it collects networks from the
 * scan results, plus the configured networks below API 29. It then sets the Wi-Fi button state
 * from whether wifiNetworks has entries.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.abc.bloqueador.BloqueoParametricoActivity;

public class WifiScanReceiver extends BroadcastReceiver {

    public final BloqueoParametricoActivity activity;

    public WifiScanReceiver(BloqueoParametricoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Configured networks are offered too below API 29.
        activity.collectWifiNetworks(activity.wifiManager.getScanResults(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? null : activity.wifiManager.getConfiguredNetworks());
        // The state is read after collectWifiNetworks has run, so it reflects this scan; a null or
        // empty list passes false.
        activity.setWifiButtonState(activity.wifiNetworks != null && activity.wifiNetworks.size() != 0);
    }
}
