/*
 * A distinct Cicerone Router type for VoIP call screens that adds no behaviour.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation

import com.github.terrakok.cicerone.Router

internal class VoipCallsRouter : Router()
