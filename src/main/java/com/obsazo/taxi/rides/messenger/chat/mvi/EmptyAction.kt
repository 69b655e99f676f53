/*
 * Field-less singleton ChatAction, usable wherever an action value is needed but carries nothing.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object EmptyAction : ChatAction()
