/*
 * Holds the settings a chat container is built from; only keepScreenOn and interlocutorPhoneNumber
 * may be omitted.
 */
package com.obsazo.taxi.rides.messenger.chat.domain

import app.common.empty

data class ChatContainerArgs(
    val moduleId: Int,
    val entityId: String,
    val keepScreenOn: Boolean = false,
    val isCallButtonEnabled: Boolean,
    val isCallOnErrorEnabled: Boolean,
    val interlocutorPhoneNumber: String = String.empty()
)
