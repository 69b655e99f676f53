/*
 * A field-less singleton ChatAction, so every use shares this one instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

object StopIncomingUpdatesAction : ChatAction()
