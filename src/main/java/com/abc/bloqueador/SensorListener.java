/*
 * Shows live sensor readings in two settings summaries: light in sensorSeekBar3 and proximity in
 * sensorSeekBar2.
 */
package com.abc.bloqueador;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorListener implements SensorEventListener {

    public final AjustesActivity.SettingsFragment ajustes;

    public SensorListener(AjustesActivity.SettingsFragment ajustes) {
        this.ajustes = ajustes;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        int sensorType = sensorEvent.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_LIGHT:
                // values[0] is the light level and is passed to the format string unchanged.
                ajustes.sensorSeekBar3.setSummary(ajustes.requireContext().getString(R.string.prefOpc3_sumario, sensorEvent.values[0]));
                break;
            case Sensor.TYPE_PROXIMITY:
                // The proximity reading is multiplied by 10 and truncated, e.g. 0.57 becomes 5.
                ajustes.sensorSeekBar2.setSummary(ajustes.requireContext().getString(R.string.prefOpc2_sumario, (int) (sensorEvent.values[0] * 10)));
                break;
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
