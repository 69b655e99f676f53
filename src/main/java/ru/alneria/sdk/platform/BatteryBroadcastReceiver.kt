/*
 * Reports battery charging status and low-battery state to a listener. At construction it reads
 * the sticky battery-changed broadcast once and sends the initial status and low flag. After that,
 * onReceive turns each received battery-low, battery-okay, power-connected or power-disconnected
 * broadcast into booleans for the listener.
 */
package ru.alneria.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat

class BatteryBroadcastReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener
) : BroadcastReceiver() {
    private val batteryManager =
        applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    // Battery percentage below which the battery counts as low
    private val BATTERY_LOW_LEVEL = 15

    init {
        // Set current battery mode to send out to listeners on start
        val chargingIntent = ContextCompat.registerReceiver(
            applicationContext, null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)!!
        val chargingStatus = chargingIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
            BatteryManager.BATTERY_STATUS_UNKNOWN
        )
        listener.onBatteryChargingStatusChanged(chargingStatus)

        val batteryPct: Int? = chargingIntent.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The level is scaled to a percentage with integer division. For example, level 7 of
            // scale 50 gives 14, which is below 15, so the battery counts as low.
            level * 100 / scale
        }
        val isBatteryLow: Boolean = batteryPct?.let { it < BATTERY_LOW_LEVEL } ?: true

        listener.onBatteryModeChanged(chargingStatus, isBatteryLow)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Each flag is true only when the action string contains the matching constant, and a null
        // action gives false for all four. The listener is still called with both pairs either
        // way.
        val isBatteryLow = intent.action?.contains(Intent.ACTION_BATTERY_LOW) ?: false
        val isBatterOkay = intent.action?.contains(Intent.ACTION_BATTERY_OKAY) ?: false
        val isPowerConnected = intent.action?.contains(Intent.ACTION_POWER_CONNECTED) ?: false
        val isPowerDisconnected =
            intent.action?.contains(Intent.ACTION_POWER_DISCONNECTED) ?: false

        listener.onBatteryChargingStatusChanged(isPowerConnected, isPowerDisconnected)
        listener.onBatteryModeChanged(isBatteryLow, isBatterOkay)
    }
}
