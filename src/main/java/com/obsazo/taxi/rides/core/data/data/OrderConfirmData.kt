/*
 * Holds an optional confirmation text that can pass through Java serialization.
 */
package com.obsazo.taxi.rides.core.data.data

import java.io.Serializable

data class OrderConfirmData(

    val text: String?,
): Serializable {

    companion object {
        private const val serialVersionUID = -6861829855667310071L
    }
}
