/*
 * The ChatCommand twin of ShowToastAction, holding the same Int resource id.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ShowToastCommand(val messageResId: Int) : ChatCommand()
