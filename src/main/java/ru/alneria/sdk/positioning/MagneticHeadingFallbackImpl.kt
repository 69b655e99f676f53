/*
 * Builds a heading from accelerometer and magnetic-field readings. Both sensors are registered at
 * UI rate on construction, which throws if either sensor is missing, and close unregisters them.
 * Each event stores its three values. Events no newer than the last emitted one stop there.
 * Otherwise the stored values produce a rotation matrix and orientation angles, and the toHeading
 * result is sent with the event timestamp.
 */
package ru.alneria.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

@Suppress("MagicNumber")
internal class MagneticHeadingFallbackImpl(
    private val sensorManager: SensorManager,
    private val listener: MagneticChangeListener
) : SensorEventListener, AutoCloseable {
    /**
     * Timestamp of the last heading sent; null until the first one.
     */
    private var eventTimestamp: Long? = null
    private val geoData = FloatArray(3)
    private val magneticData = FloatArray(3)
    /**
     * getRotationMatrix accepts 9 or 16 entries, and getOrientation reads either layout.
     */
    private val rotationMatrix = FloatArray(16)
    private val orientationVector = FloatArray(3)

    init {
        val geoSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: throw IllegalStateException("Accelerometer sensor is unavailable")
        val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            ?: throw IllegalStateException("Magnetic sensor is unavailable")

        sensorManager.registerListener(this, geoSensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun close() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                System.arraycopy(event.values, 0, geoData, 0, 3)
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, magneticData, 0, 3)
            }
            else -> {
                return
            }
        }

        // Values were already copied above, so a skipped event still updates the data used next
        // time.
        eventTimestamp?.let {
            if (it >= event.timestamp) {
                return
            }
        }

        // Returns false on failure, for instance in free fall; no heading is sent then.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, geoData, magneticData)) {
            return
        }

        SensorManager.getOrientation(rotationMatrix, orientationVector)
        listener.onValueChanged(toHeading(orientationVector), null, event.timestamp)
        eventTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Nothing
    }
}
