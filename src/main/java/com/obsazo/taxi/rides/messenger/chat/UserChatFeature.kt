/*
 * Gives callers one entry point that builds the Intent for opening the chat container screen with
 * the given arguments.
 */
package com.obsazo.taxi.rides.messenger.chat

import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.messenger.chat.domain.ChatContainerArgs
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerActivity

object UserChatFeature {

    fun getChatIntent(
        context: Context,
        chatContainerArgs: ChatContainerArgs
    ): Intent {
        return ChatContainerActivity.getIntent(context, chatContainerArgs)
    }
}
