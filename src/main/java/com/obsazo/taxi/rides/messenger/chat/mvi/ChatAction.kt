/*
 * Sealed base for chat actions; the reducer must handle each subclass.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

sealed class ChatAction
