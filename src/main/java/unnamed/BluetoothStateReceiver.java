/*
 * Receiver that adds a device's address to the service's connectedBluetoothDevices on
 * ACL_CONNECTED and removes it on any other action delivered to it.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.abc.bloqueador.ServicioAccesibilidad;

// Keeps the service's set of connected Bluetooth devices (MAC addresses) for lock mode 3.
public class BluetoothStateReceiver extends BroadcastReceiver {

    public final ServicioAccesibilidad service;

    public BluetoothStateReceiver(ServicioAccesibilidad service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
            service.connectedBluetoothDevices.add(device.getAddress());
        } else {
            service.connectedBluetoothDevices.remove(device.getAddress());
        }
    }
}
