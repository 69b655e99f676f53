/*
 * Data command with one Int position, which the constructor accepts without range checks.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ScrollToPositionCommand(val position: Int) : ChatCommand()
