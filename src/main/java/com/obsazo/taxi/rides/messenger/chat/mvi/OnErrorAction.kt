/*
 * Wraps an error String, which may be null, as a ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OnErrorAction(val error: String?) : ChatAction()
