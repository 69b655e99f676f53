/*
 * Lists the kinds of address request, each with a short string.
 */
package com.obsazo.taxi.rides.core.data.data

enum class AddressRequestType(val value: String) {
    CURRENT_POS("cur_pos"),
    START("start"),
    PIN("pin")
}
