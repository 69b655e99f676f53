@file:JvmName("AgentChatSessionKt")

package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.salesforce.android.chat.core.model.ChatSessionState

import com.salesforce.android.chat.core.ChatCore

/**
 * Session is active if chat open, configured and connected.
 */
internal fun AgentChatSession?.isActive() =
    this != null &&
        ChatCore.hasActiveSession() &&
        this.chatConfig != null &&
        chatClient.currentSessionState == ChatSessionState.Connected
