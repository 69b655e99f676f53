/*
 * Action carrying one Int position, matching the single field of ScrollToPositionCommand.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ScrollToPositionCommandAction(val position: Int) : ChatAction()
