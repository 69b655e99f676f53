package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

enum class CallType {
    /**
     * States of a call; isInactiveType is true only for ENDED and NONE.
     */
    INCOMING, OUTGOING, ACCEPTED, ONGOING, ENDED, NONE;

    fun isInactiveType(): Boolean {
        return this == ENDED || this == NONE
    }
}
