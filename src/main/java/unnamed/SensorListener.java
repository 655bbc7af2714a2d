/*
 * Keeps the latest proximity and light readings for the accessibility service and locks the device
 * once both conditions hold. The accessibility lock-screen action is tried first, and the device
 * policy manager is the fallback. After a lock the listener unregisters itself, so no further
 * readings arrive.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.abc.bloqueador.ReceptorAdminDispositivos;
import com.abc.bloqueador.ServicioAccesibilidad;

// With prefOpc1: locks the screen when the proximity sensor is covered (reading*10 below
// prefOpc2) and, if there is a light sensor, it is dark (lux at most prefOpc3).
public class SensorListener implements SensorEventListener {

    public final ServicioAccesibilidad service;
    public final Sensor lightSensor;
    public final SensorManager sensorManager;
    /**
     * Float.MAX_VALUE stands for no reading yet. MAX_VALUE * 10 overflows to Infinity, which is at
     * least any threshold, so nothing locks before the proximity sensor has reported.
     */
    public float proximity = Float.MAX_VALUE, light = Float.MAX_VALUE;

    public SensorListener(ServicioAccesibilidad service, Sensor lightSensor, SensorManager sensorManager) {
        this.service = service;
        this.lightSensor = lightSensor;
        this.sensorManager = sensorManager;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Any event that does not come from the proximity sensor is taken as a light reading.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) proximity = event.values[0];
        else light = event.values[0];
        // Example with a threshold of 5: a proximity of 0 passes (0 < 5), but a reading of 1
        // returns (10 >= 5). With a light sensor present, 30 lux against a light threshold of 10
        // also returns.
        if (proximity * 10 >= service.proximityThreshold || lightSensor != null && light > service.lightThreshold) return;
        // Off until the screen is on again (UnlockReceiver registers the sensors anew).
        sensorManager.unregisterListener(this);
        // GLOBAL_ACTION_LOCK_SCREEN exists from API 28. If the API is lower or the action returns
        // false, the code goes on to lockNow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)) return;
        DevicePolicyManager manager = (DevicePolicyManager) service.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // lockNow is called only while ReceptorAdminDispositivos is an active device admin;
        // otherwise this event locks nothing.
        if (manager.isAdminActive(new ComponentName(service.getApplicationContext(), ReceptorAdminDispositivos.class))) manager.lockNow();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
