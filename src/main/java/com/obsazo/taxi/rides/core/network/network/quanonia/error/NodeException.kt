/*
 * Exception carrying a numeric code; data-class equality compares codes, and isGone is true only
 * for 410.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

data class NodeException(val code: Int) : Exception() {
    val isGone: Boolean get() = code == 410
}
