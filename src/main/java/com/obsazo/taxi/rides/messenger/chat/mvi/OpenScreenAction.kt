package com.obsazo.taxi.rides.messenger.chat.mvi

/** Базовый event для события открытия экран чата. */
internal sealed class OpenScreenAction : ChatAction()
