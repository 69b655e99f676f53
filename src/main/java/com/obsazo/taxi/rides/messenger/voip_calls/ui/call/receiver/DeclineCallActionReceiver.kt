package com.obsazo.taxi.rides.messenger.voip_calls.ui.call.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.store.RejectButtonPressedAction
import store.CallStore

/**
 * Receives the decline tap of the incoming-call notification (registered by CallFacadeImpl for
 * NotificationHelper.ACTION_DECLINE_CALL) and declines the call as the reject button does.
 */
class DeclineCallActionReceiver(
    private val store: CallStore
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == NotificationHelper.ACTION_DECLINE_CALL) {
            store.dispatch(RejectButtonPressedAction)
        }
    }
}
