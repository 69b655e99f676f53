/*
 * Sealed base for one-off commands the publisher derives from chat actions.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class ChatCommand : ViewCommand
