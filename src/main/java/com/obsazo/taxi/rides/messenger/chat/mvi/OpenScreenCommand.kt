/*
 * Sealed ChatCommand base, so its subclasses must share this package and module.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal sealed class OpenScreenCommand : ChatCommand()
