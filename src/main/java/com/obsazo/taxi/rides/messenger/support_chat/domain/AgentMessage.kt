/*
 * Chat event carrying one agent message, with an optional name and avatar, display time text and
 * creation time.
 */
package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

data class AgentMessage(
    override val id: String,
    val name: String?,
    val avatar: String?,
    val message: String,
    val timeText: String,
    val createdTime: Long,
) : ChatEvent(id)
