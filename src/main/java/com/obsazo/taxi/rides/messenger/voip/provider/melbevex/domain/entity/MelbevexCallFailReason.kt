/*
 * Groups the reasons a Melbevex call can fail: declined, busy, or any other cause.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

enum class MelbevexCallFailReason {

    DECLINE,
    BUSY,
    OTHER

}
