/*
 * Lists the states a client's email can be in, including empty and error states.
 */
package com.obsazo.taxi.rides.data

enum class ClientEmailStatus {
    EMPTY,
    VERIFIED,
    NOT_VERIFIED,
    ERROR
}
