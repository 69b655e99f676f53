/*
 * A singleton ChatAction with no state, declared public where the other actions here are internal.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

object OnGetMessagesInitialAction : ChatAction()
