/*
 * A field-less singleton ChatCommand, so every reference points to one shared instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object StopScrollListenerCommand : ChatCommand()
