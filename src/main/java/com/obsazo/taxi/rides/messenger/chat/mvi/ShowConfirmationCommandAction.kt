/*
 * Holds the same fields as ShowConfirmationCommand, but it is typed as a ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import android.content.Context

internal data class ShowConfirmationCommandAction(val confirmationFun: (Context, Int) -> Unit, val chatId: Int) :
    ChatAction()
