/*
 * Bundles a module id, an entity id and a new-messages flag into one ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class SetHasNewMessagesAction(
    val moduleId: Int,
    val entityId: String,
    val hasNewMessages: Boolean
) : ChatAction()
