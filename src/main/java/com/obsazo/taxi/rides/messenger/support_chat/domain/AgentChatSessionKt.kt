@file:JvmName("AgentChatSessionKt")

package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.salesforce.android.chat.core.model.ChatSessionState as j_2

import com.salesforce.android.chat.core.ChatCore as f_2

/**
 * Session is active if chat open, configured and connected.
 */
internal fun AgentChatSession?.isActive() =
    this != null &&
        f_2.hasActiveSession() &&
        this.chatConfig != null &&
        chatClient.currentSessionState == j_2.Connected
