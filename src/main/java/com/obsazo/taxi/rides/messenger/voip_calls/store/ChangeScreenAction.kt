/*
 * Action carrying a target ActiveScreen; data-class equality compares only that screen.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen

internal data class ChangeScreenAction(val screen: ActiveScreen) : VoipAction()
