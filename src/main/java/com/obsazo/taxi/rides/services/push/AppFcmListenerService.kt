/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to one PushMessageHandler that it
 * owns. The handler is initialized in onCreate and has its coroutines cancelled in onDestroy. In
 * between, it receives each new token and each message, both raw and after PushMessageMapper has
 * mapped it.
 */
package com.obsazo.taxi.rides.services.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.push.PushMessageMapper

class AppFcmListenerService : FirebaseMessagingService() {
    private var pushHandler: PushMessageHandler = PushMessageHandler()

    override fun onCreate() {
        super.onCreate()
        pushHandler.initialize()
    }

    override fun onDestroy() {
        pushHandler.cancelCoroutines()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = PushMessageMapper.toPushMessage(message)
        pushHandler.onMessageReceived(message, data, this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushHandler.onNewToken(token)
    }
}
