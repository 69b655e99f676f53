/*
 * Pairs a callback of the same shape with a chat id, typed as a ChatCommand instead of an action.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import android.content.Context

internal data class ShowConfirmationCommand(val confirmationFun: (Context, Int) -> Unit, val chatId: Int) :
    ChatCommand()
