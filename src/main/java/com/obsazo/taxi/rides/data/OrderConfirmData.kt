/*
 * Serializable holder of an optional confirmation text, with a fixed serialVersionUID.
 */
package com.obsazo.taxi.rides.data

import java.io.Serializable

data class OrderConfirmData(
    val text: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -6861829855667310071L
    }
}
