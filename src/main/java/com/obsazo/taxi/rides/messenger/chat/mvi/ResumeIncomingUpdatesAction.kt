/*
 * Field-less singleton ChatAction that a type check or an equality check can identify.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ResumeIncomingUpdatesAction : ChatAction()
