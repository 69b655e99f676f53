package com.obsazo.taxi.rides.messenger.support_chat.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Stateless view command with no payload; one shared instance serves every dispatch.
 */
object ClearInputTextCommand: ViewCommand
