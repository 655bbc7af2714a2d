package unnamed;

import com.abc.bloqueador.ServicioAccesibilidad;

public class WindowEventRunnable extends UnlockRunnable {

    public WindowEventRunnable(ServicioAccesibilidad service) {
        super(service);
    }
}
