/*
 * Data-free singleton ChatCommand; every use shares one instance, compared by identity.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ClearInputTextCommand : ChatCommand()
