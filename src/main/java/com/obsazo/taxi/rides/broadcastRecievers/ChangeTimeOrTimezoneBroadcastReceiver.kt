/*
 * Relays device clock or time zone changes to the onDeviceTimeChanged callback, exposing the
 * matching intentFilter for whoever registers it.
 */
package com.obsazo.taxi.rides.broadcastRecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ChangeTimeOrTimezoneBroadcastReceiver(
    private val onDeviceTimeChanged: () -> Unit
) : BroadcastReceiver() {

    val intentFilter: IntentFilter = IntentFilter()

    init {
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only intents whose action is one of the two added in init reach the callback.
        if (intentFilter.hasAction(intent?.action)) onDeviceTimeChanged()
    }
}
