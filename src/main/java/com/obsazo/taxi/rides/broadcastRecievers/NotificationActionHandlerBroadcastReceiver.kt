package com.obsazo.taxi.rides.broadcastRecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.services.workers.NotificationActionWorker

/**
 * Receives the actions of the bid and order notifications (the "action" extra: bidAccept,
 * bidDecline, removeNotification, ...) and hands them to NotificationActionWorker, which does the
 * work in the background.
 */
class NotificationActionHandlerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationActionWorker.enqueue(context, intent)
    }
}
