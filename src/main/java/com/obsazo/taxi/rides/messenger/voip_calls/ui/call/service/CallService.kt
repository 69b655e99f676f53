/*
 * Keeps a call alive as a foreground service and blanks the screen while the phone is held to the
 * ear. The start action posts a foreground notification built from the title and avatar extras,
 * which opens CallContainerActivity when tapped, and then starts listening to the proximity
 * sensor. Each near/far change reported by onSensorChanged acquires or releases a proximity
 * screen-off wake lock. The stop action stops the service, and onDestroy unregisters the listener
 * and releases any held lock. START_NOT_STICKY means the system will not recreate the service
 * after killing it.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import android.os.PowerManager

import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.messenger.common.di.getCoreComponent
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerActivity

import javax.inject.Inject
import kotlin.math.min

import timber.log.Timber

class CallService : Service(), SensorEventListener {

    companion object {
        /**
         * One minute in milliseconds; after this the wake lock lapses even if the phone is still
         * near, and it is only taken again after a far-then-near change.
         */
        private const val WAKE_LOCK_TIMEOUT = 60 * 1000L
        private const val WAKE_LOCK_TAG = "Call:call-proximity"
        const val ACTION_FOREGROUND_SERVICE_START = "com.melbevex.demos.kotlin.videocall.service_start"
        const val ACTION_FOREGROUND_SERVICE_STOP = "com.melbevex.demos.kotlin.videocall.service_stop"
        const val EXTRA_CALL_TITLE = "EXTRA_CALL_TITLE"
        const val EXTRA_AVATAR_URL = "EXTRA_AVATAR_URL"
        /**
         * Upper bound for a "near" reading; the cutoff is the smaller of this and the sensor's
         * maximum range, e.g. range 5 gives cutoff 3, while a binary sensor with range 1 gives
         * cutoff 1, so only a reading of 0 counts as near.
         */
        private const val SENSOR_PROXOMITY_TRESHOLD = 3f
    }

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Created once, on the first start action, and reused on later starts.
     */
    private var proximityWakelock: PowerManager.WakeLock? = null
    /**
     * Last near/far state; it starts as far, so a first far reading changes nothing.
     */
    private var isProximityNear = false

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Injection runs first so that notificationHelper is set before any onStartCommand uses it.
     */
    override fun onCreate() {
        (applicationContext as CoreApplication)
            .getCoreComponent()
            .run { CallsComponent.build(this).inject(this@CallService) }
        super.onCreate()
    }

    override fun onDestroy() {
        // Unregistering is done even if registration never happened, and the lock is released only
        // when it is actually held.
        val sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager
        sensorManager?.unregisterListener(this)
        proximityWakelock?.takeIf { it.isHeld }?.let {
            Timber.tag("Messenger").i("CallService: onDestroy: release wake lock")
            it.release()
        }
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or an unknown action does nothing, but still returns START_NOT_STICKY.
        when(intent?.action) {
            ACTION_FOREGROUND_SERVICE_START -> {
                // CallContainerActivity.getIntent adds NEW_TASK, which lets it be started from
                // this non-activity context.
                val notificationIntent = CallContainerActivity.getIntent(applicationContext)
                startForeground(
                    NotificationHelper.FOREGROUND_SERVICE_NOTIFICATION_ID,
                    notificationHelper.buildForegroundServiceNotification(
                        applicationContext,
                        notificationIntent,
                        intent.getStringExtra(EXTRA_CALL_TITLE),
                        intent.getStringExtra(EXTRA_AVATAR_URL)
                    )
                )
                initializeProximitySensor()
            }

            ACTION_FOREGROUND_SERVICE_STOP -> {
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun initializeProximitySensor() {
        // A missing sensor manager, proximity sensor or power manager silently skips proximity
        // handling, so no wake lock is ever created.
        val sensorManager = getSystemService(SENSOR_SERVICE) as? SensorManager ?: return
        val sensorProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return
        val powerManager = getSystemService(POWER_SERVICE) as? PowerManager ?: return
        try {
            if (proximityWakelock == null) {
                proximityWakelock = powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    WAKE_LOCK_TAG
                )
            }
            sensorManager.registerListener(
                this,
                sensorProximity,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (e: Exception) {
            Timber.tag("Messenger").e(e, "CallService: onStartCommand: exception on proximity sensor initialization")
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // not required
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        val sensor = event.sensor ?: return
        if (sensor.type != Sensor.TYPE_PROXIMITY) return
        val proximityValues = event.values
        // The smallest value in the event is compared, e.g. [0.0] with a cutoff of 3 counts as
        // near, and [5.0] counts as far.
        val isPhoneNear =
            proximityValues.min() < min(sensor.maximumRange, SENSOR_PROXOMITY_TRESHOLD)
        // Only transitions go further, so repeated readings of the same state do not toggle the
        // lock.
        if (isPhoneNear == isProximityNear) return
        isProximityNear = isPhoneNear
        // Screen is turned off by holding the proximity wake lock while the phone is near
        proximityWakelock?.let { wakelock ->
            try {
                // If the phone became near and the lock is free, it is acquired with the timeout;
                // otherwise a held lock is released.
                when {
                    isProximityNear && !wakelock.isHeld -> {
                        Timber.tag("Messenger").i("CallService: onSensorChanged: acquire wake lock")
                        wakelock.acquire(WAKE_LOCK_TIMEOUT)
                    }

                    wakelock.isHeld -> {
                        Timber.tag("Messenger").i("CallService: onSensorChanged: release wake lock")
                        wakelock.release(1)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("Messenger").e(e, "CallService: onSensorChanged: exception on proximity sensor")
            }
        }
    }
}
