@file:JvmName("AgentChatSessionKt")

package com.obsazo.taxi.rides.messenger.support_chat.domain

import z80.j_2

import l80.f_2

/**
 * Session is active if chat open, configured and connected.
 */
internal fun AgentChatSession?.isActive() =
    this != null &&
        f_2.d() &&
        this.chatConfig != null &&
        chatClient.g() == j_2.Connected
