/*
 * Result of pinging the other party before an outgoing call.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

enum class OutgoingCallPingResult {
    READY, BUSY, TIMEOUT, ERROR;

    companion object {
        /**
         * A null status throws. WAITING maps to ERROR, and TIMEOUT is never returned here.
         */
        fun mapOtherUserStatus(status: StatusData.Status?): OutgoingCallPingResult {
            return when (status) {
                null ->
                    throw IllegalArgumentException("Unexpected other user status during outgoing call: null")
                StatusData.Status.READY -> READY
                StatusData.Status.BUSY -> BUSY
                else -> ERROR
            }
        }
    }
}
