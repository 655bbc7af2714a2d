/*
 * Broadcast receiver held by the accessibility service. It acts only on ACTION_SCREEN_OFF and
 * ACTION_USER_PRESENT and ignores any other action it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.abc.bloqueador.ServicioAccesibilidad;

// Screen off: every unlock ends (timers, permanent unlocks, own settings). User present: the
// sensors, dropped by clearLocks, are registered again.
public class UnlockReceiver extends BroadcastReceiver {

    public final ServicioAccesibilidad service;

    public UnlockReceiver(ServicioAccesibilidad service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // The locks are cleared first; the service's own settings entry is handled after that.
            service.clearLocks();
            // settingsEntry may be null, and then there is no entry to disable.
            if (service.settingsEntry != null) service.settingsEntry.enabled = false;
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            service.registerSensors();
        }
    }
}
