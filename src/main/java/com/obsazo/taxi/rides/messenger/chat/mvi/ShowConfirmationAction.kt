/*
 * Holds a callback taking a Context and an Int as a ChatAction, so equality depends on the
 * function object.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import android.content.Context

internal data class ShowConfirmationAction(val confirmationFun: (Context, Int) -> Unit) :
    ChatAction()
