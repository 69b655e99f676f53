/*
 * Pairs each of two ride outcomes with its lowercase string value.
 */
package com.obsazo.taxi.rides.data.citylift

enum class Status(val value: String) {
    DONE("done"),
    CANCEL("cancel")
}
