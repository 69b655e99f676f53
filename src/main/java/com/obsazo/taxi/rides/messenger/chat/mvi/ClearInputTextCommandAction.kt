/*
 * Data-free singleton ChatAction; every dispatch shares one instance, matched by identity.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ClearInputTextCommandAction : ChatAction()
