/*
 * Singleton ChatCommand without data, so all references point to the same instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ResumeScrollListenerCommand : ChatCommand()
