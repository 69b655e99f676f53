/*
 * Lists the four states a client's email status can take.
 */
package com.obsazo.taxi.rides.core.data.data.email

enum class ClientEmailStatus {
    EMPTY,
    VERIFIED,
    NOT_VERIFIED,
    ERROR
}
