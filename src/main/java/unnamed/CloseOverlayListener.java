/*
 * Clicking on the lock overlay runs, in order, a cleared code field, Back, Home, killApp with
 * true, and then closes the overlay for this app on the one display it was opened on.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.View;
import android.widget.TextView;

import com.abc.bloqueador.ServicioAccesibilidad;

// Close buttons of the lock overlay: leave the locked app (Back, Home, kill) and close the overlay.
public class CloseOverlayListener implements View.OnClickListener {

    public final ServicioAccesibilidad service;
    public final TextView textoClave;
    /**
     * Only the overlay on this display is closed, not those on other displays.
     */
    public final int displayId;
    public final LockedApp app;

    public CloseOverlayListener(ServicioAccesibilidad service, TextView textoClave, int displayId, LockedApp app) {
        this.service = service;
        this.textoClave = textoClave;
        this.displayId = displayId;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        textoClave.setText("");
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
        service.killApp(app, true);
        service.showLockOverlay(false, app, displayId);
    }
}
