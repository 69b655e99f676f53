/*
 * Data action wrapping a single isPageLoading flag, so instances with equal flags are equal.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class PageLoadingAction(val isPageLoading: Boolean) : ChatAction()
