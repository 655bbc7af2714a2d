/*
 * Listens for display changes and keeps the accessibility service's per-display state in step. An
 * added display gets its own context in displayContexts; a removed one has its overlays closed and
 * its context dropped; a changed one has its overlays closed and reopened only if its rotation
 * differs from the one they were built with.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.abc.bloqueador.ServicioAccesibilidad;

import java.util.ArrayList;
import java.util.HashMap;

// Keeps the service's display contexts and rebuilds or closes its overlays when a display
// rotates or goes away.
public class DisplayListener implements DisplayManager.DisplayListener {

    /**
     * Contexts, overlays and lockedApps all live on the service; this class only updates them.
     */
    public final ServicioAccesibilidad service;
    public final DisplayManager displayManager;

    public DisplayListener(ServicioAccesibilidad service, DisplayManager displayManager) {
        this.service = service;
        this.displayManager = displayManager;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        Display display = displayManager.getDisplay(displayId);
        // A display that is already gone when this runs gets no context.
        if (display != null) service.displayContexts.put(displayId, service.createDisplayContext(display));
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        update(displayId, false);
        // Overlays are closed while the display's context is still in displayContexts; the entry
        // is removed only afterwards.
        service.displayContexts.remove(displayId);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        update(displayId, true);
    }

    private void update(int displayId, boolean rebuild) {
        Display display = displayManager.getDisplay(displayId);
        // A copy of the keys is iterated, so changes to overlayViews made while overlays close and
        // reopen do not break the loop.
        for (Object packageName : new ArrayList<Object>(service.overlayViews.keySet())) {
            OverlayHolder holder = (OverlayHolder) ((HashMap) service.overlayViews.get(packageName)).get(displayId);
            // A package with no overlay on this display is skipped; on a change, so is one whose
            // display vanished or whose rotation matches the holder's, such as a resize at the
            // same rotation.
            if (holder == null || rebuild && (display == null || display.getRotation() == holder.rotation)) continue;
            LockedApp app = (LockedApp) service.lockedApps.get(packageName);
            // An overlay key not found in lockedApps falls back to the service's settingsEntry.
            if (app == null) app = service.settingsEntry;
            service.showLockOverlay(false, app, displayId);
            // On a change the overlay is rebuilt for the new rotation; on removal it stays closed.
            if (rebuild) service.showLockOverlay(true, app, displayId);
        }
    }
}
