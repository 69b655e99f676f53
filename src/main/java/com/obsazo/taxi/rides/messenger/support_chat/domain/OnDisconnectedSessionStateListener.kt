/*
 * Turns chat session callbacks into two plain actions: a Disconnected state runs
 * onDisconnectAction 10 ms later on the main thread, and session end passes its reason to
 * onSessionEndedAction.
 */
package com.obsazo.taxi.rides.messenger.support_chat.domain

import android.os.Handler
import android.os.Looper

import logging.Logger

import com.salesforce.android.chat.core.SessionStateListener

import com.salesforce.android.chat.core.model.ChatSessionState as ConnectionState
import com.salesforce.android.chat.core.model.ChatEndReason as SessionEndReason

class OnDisconnectedSessionStateListener(
    private val onDisconnectAction: () -> Unit,
    private val onSessionEndedAction: (SessionEndReason?) -> Unit
) : SessionStateListener {

    override fun onSessionStateChange(state: ConnectionState?) {
        Logger.tag("SalesForce support chat").d(state?.toString())

        // Any other state, including null, is only logged.
        if (state == ConnectionState.Disconnected) {
            // Posting to the main looper runs the action on the main thread, whichever thread
            // delivered the state.
            Handler(Looper.getMainLooper()).postDelayed({
                onDisconnectAction.invoke()
            }, DELAY_FOR_CLOSING_CHAT)
        }
    }

    /**
     * Runs on the calling thread right away, with no delay.
     */
    override fun onSessionEnded(reason: SessionEndReason?) {
        onSessionEndedAction.invoke(reason)
    }

    companion object {
        private const val DELAY_FOR_CLOSING_CHAT = 10L
    }
}
