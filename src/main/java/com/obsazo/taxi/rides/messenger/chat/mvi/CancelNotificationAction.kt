/*
 * Action naming the module and entity pair whose notification to cancel.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class CancelNotificationAction(
    val moduleId: Int,
    val entityId: String
) : ChatAction()
