/*
 * Phases in which a call can be cancelled, each with a string; of returns null for unknown
 * strings.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

enum class CallCancelPhase(val value: String) {
    HANDSHAKE("handshake"),
    CALL("call"),
    ONBOARDING("onboarding");

    companion object {
        fun of(value: String?): CallCancelPhase? {
            return CallCancelPhase.values().firstOrNull { it.value == value }
        }
    }
}
