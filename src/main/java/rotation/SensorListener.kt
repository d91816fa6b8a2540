/*
 * Holds the sensors to register, an enabled flag and a 4x4 rotation matrix that starts as identity
 * and that subclasses write under lock. registerAll subscribes this listener to each listed sensor
 * at game rate, and unregisterAll drops all its registrations. clamp turns NaN into 0 and limits
 * values to [-1, 1], so 1.7 becomes 1.
 */
package rotation

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix

/**
 * Base sensor listener that keeps a rotation matrix guarded by [lock].
 */
@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS")
abstract class SensorListener(var sensorManager: SensorManager ) : SensorEventListener {

    val lock = Any()

    val sensors = arrayListOf<Sensor>()

    val rotationMatrix = FloatArray(16).also {
        Matrix.setIdentityM(it, 0)
    }

    final override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun clamp(value: Float): Float {
        return if(value.isNaN()) 0f else when {
            value < -1f -> -1f
            value > 1f -> 1f
            else -> value
        }
    }
    var enabled = false

    fun registerAll() {
        sensors.forEach { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    fun unregisterAll() {
        sensorManager.unregisterListener(this)
    }

}
