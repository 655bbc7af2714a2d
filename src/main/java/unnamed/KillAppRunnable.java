package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

public class KillAppRunnable extends UnlockRunnable {

    public KillAppRunnable(ServicioAccesibilidad service) {
        super(service);
    }
}
