/*
 * Sealed root of the commands VoipCommandPublisher produces from actions.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class VoipViewCommand : ViewCommand
