/*
 * Integrates gyroscope angular velocity into a running quaternion. Each event after the first
 * turns the angular speed and elapsed nanoseconds into a delta rotation, multiplies it onto the
 * stored orientation and writes the resulting matrix under the base lock. reset returns to the
 * start state, so the next event again only sets the timestamp.
 */
package rotation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import geometry.Quaternion
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Tracks the device rotation by integrating gyroscope readings.
 */
@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_UNSIGNED_LITERALS")
class SensorSupport(sensorManager: SensorManager) : SensorListener(sensorManager) {
    var lastTimestamp = 0L

    val delta = Quaternion()

    val quaternion = Quaternion()
    val output = Quaternion()

    override fun onSensorChanged(sensorEvent: SensorEvent) {


        when (sensorEvent.sensor.type) {

            Sensor.TYPE_GYROSCOPE -> {
                // The first event only records its timestamp, since there is no interval yet.
                if (lastTimestamp != 0L) {
                    var (wx, wy, wz) = sensorEvent.values
                    val rad = sqrt((wx * wx + wy * wy + wz * wz).toDouble())
                    // Below 0.1 rad/s the axis is not normalized, and its raw components are
                    // scaled by the sine below.
                    if (rad > 0.1) {
                        val radf = rad.toFloat()
                        wx /= radf
                        wy /= radf
                        wz /= radf
                    }
                    // Timestamps are in nanoseconds: 2 rad/s over 5 ms gives 0.01 rad, so the half
                    // angle is 0.005.
                    val deltaPhi = rad * ((sensorEvent.timestamp - lastTimestamp) * .000000001f)
                    val radHalf = deltaPhi / 2.0f
                    val st = sin(radHalf)
                    val ct = cos(radHalf)

                    // Rotation over the elapsed interval as a quaternion
                    delta.data[0] = (wx * st).toFloat()
                    delta.data[1] = (wy * st).toFloat()
                    delta.data[2] = (wz * st).toFloat()
                    // The scalar part is stored negated in delta and quaternion, and the copy into
                    // output flips it back before building the matrix.
                    delta.data[3] = -ct.toFloat()
                    // quaternion = delta * quaternion
                    delta.multiply(quaternion, quaternion)
                    // output is a copy, so the sign flip leaves quaternion's own form intact.
                    System.arraycopy(quaternion.data, 0, output.data, 0, 4)
                    output.data[3] = -output.data[3]

                    synchronized(lock) {
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, output.data)
                    }

                }
                lastTimestamp = sensorEvent.timestamp
            }
        }

    }

    fun reset() {
        delta.reset()
        quaternion.reset()
        lastTimestamp = 0L
        output.reset()
    }

    companion object {

        var hasGyroscope: Boolean? = null
    }

    init {
        // Without a gyroscope the sensor list stays empty, and registerAll subscribes nothing.
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let { sensors += it }
    }
}
