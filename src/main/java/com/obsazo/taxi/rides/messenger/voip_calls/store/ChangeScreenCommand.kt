/*
 * View command holding one ActiveScreen; instances are equal when screens match.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen

internal data class ChangeScreenCommand(val screen: ActiveScreen) : VoipViewCommand()
