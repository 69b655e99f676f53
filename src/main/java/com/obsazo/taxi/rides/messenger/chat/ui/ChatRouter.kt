/*
 * Gives the chat screens their own Cicerone Router type, adding no behavior.
 */
package com.obsazo.taxi.rides.messenger.chat.ui

import com.github.terrakok.cicerone.Router

internal class ChatRouter : Router()
