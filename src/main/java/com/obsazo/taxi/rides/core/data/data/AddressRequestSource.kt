/*
 * Lists where an address request comes from, with its string value.
 */
package com.obsazo.taxi.rides.core.data.data

enum class AddressRequestSource(val value: String) {
    ORDER_FORM("order_form"),
    CHOOSE_ON_MAP("choose_on_map")
}
