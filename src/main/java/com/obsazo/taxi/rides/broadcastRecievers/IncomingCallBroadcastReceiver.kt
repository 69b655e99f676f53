/*
 * Passes incoming broadcast intents that carry extras to CallHandlerJobService, but only when the
 * injected user's profile mode is 2.
 */
package com.obsazo.taxi.rides.broadcastRecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.services.callhandler.CallHandlerJobService
import di.AppComponent
import javax.inject.Inject
import logging.Logger

class IncomingCallBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var user: User

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras == null) return
        Logger.log(intent.extras.toString())

        // Injection must come before reading user, since the lateinit field is unset until then.
        AppComponent.get().inject(this)

        if (user.getProfileMode() == 2) {
            CallHandlerJobService.enqueue(context, intent)
        }
    }
}
