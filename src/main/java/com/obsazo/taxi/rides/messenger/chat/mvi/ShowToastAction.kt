/*
 * Carries one Int message resource id as a ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ShowToastAction(val messageResId: Int) : ChatAction()
