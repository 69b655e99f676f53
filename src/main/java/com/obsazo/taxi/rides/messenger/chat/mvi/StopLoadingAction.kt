/*
 * Data-less singleton chat action, the counterpart of StartLoadingAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

object StopLoadingAction : ChatAction()
