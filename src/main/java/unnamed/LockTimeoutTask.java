/*
 * One task is posted per unlocked package. Running it drops that package's entry from
 * pendingLockHandlers.
 */
package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

// End of an unlock's relock time: the package locks again on its next window change.
public class LockTimeoutTask implements Runnable {

    public final ServicioAccesibilidad service;
    public final LockedApp lockedApp;
    public final String packageName;

    public LockTimeoutTask(ServicioAccesibilidad service, LockedApp lockedApp, String packageName) {
        this.service = service;
        this.lockedApp = lockedApp;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        service.pendingLockHandlers.remove(packageName);
        // Only apps marked isOwnSettings are disabled. A null lockedApp just clears the entry.
        if (lockedApp != null && lockedApp.isOwnSettings) lockedApp.enabled = false;
    }
}
