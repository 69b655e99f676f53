package com.obsazo.taxi.rides.messenger.chat.mvi
