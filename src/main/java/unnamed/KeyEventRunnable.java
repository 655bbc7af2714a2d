package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

public class KeyEventRunnable extends UnlockRunnable {

    public KeyEventRunnable(ServicioAccesibilidad service) {
        super(service);
    }
}
