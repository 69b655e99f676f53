package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

enum class CallEvent {
    TODO
}
