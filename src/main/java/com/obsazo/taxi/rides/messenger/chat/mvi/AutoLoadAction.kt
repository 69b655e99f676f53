/*
 * Action requesting an automatic load, with a nullable oldest message id.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

data class AutoLoadAction(val isInitial: Boolean, val oldestMessageId: String?): ChatAction()
