package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

public class ServiceStartRunnable extends UnlockRunnable {

    public ServiceStartRunnable(ServicioAccesibilidad service) {
        super(service);
    }
}
