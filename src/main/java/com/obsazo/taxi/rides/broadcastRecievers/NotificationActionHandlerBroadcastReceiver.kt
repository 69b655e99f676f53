package com.obsazo.taxi.rides.broadcastRecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.services.NotificationActionHandlerJobService

/**
 * Receives the taps on notification buttons (accept / reject a price change, bid actions, ...)
 * and hands the intent, with its "action" extra and the rest, to NotificationActionHandlerJobService,
 * which does the work in the background.
 */
class NotificationActionHandlerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationActionHandlerJobService.enqueue(context, intent)
    }
}
