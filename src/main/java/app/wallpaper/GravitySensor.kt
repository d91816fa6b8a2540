/*
 * Forwards accelerometer readings to the inherited callback. start registers this listener with
 * the SensorManager at UI rate, and stop unregisters it; the flag keeps repeated start calls from
 * registering twice.
 */
package app.wallpaper

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class GravitySensor(
    private val sensorManager: SensorManager,
) : GlRenderer(), SensorEventListener {
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    private var registered = false;

    override fun start() {
        if (registered) {
            return
        }
        registered = true;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    override fun stop() {
        sensorManager.unregisterListener(this);
        registered = false;
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val gravityX = event.values[0];
            val gravityY = event.values[1] * 2;
            // The x reading is negated and the y reading doubled before the callback, so a reading
            // of (1.5, 4.0) arrives as (-1.5, 8.0).
            callback?.invoke(-gravityX, gravityY);
        }
    }
}
