package com.obsazo.taxi.rides.messenger.support_chat.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * View command carrying the list position the view should scroll to.
 */
data class ScrollToPositionCommand(val position: Int) : ViewCommand
