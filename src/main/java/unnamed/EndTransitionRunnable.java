/*
 * Running it sets the service's public transitioning flag back to false. It holds only the service
 * reference, so any wait comes from whoever posts it.
 */
package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

// Ends a transition window of the service (posted by the caller after its delay).
public class EndTransitionRunnable implements Runnable {

    public final ServicioAccesibilidad service;

    public EndTransitionRunnable(ServicioAccesibilidad service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.transitioning = false;
    }
}
