/*
 * Request body holding one identifier, named id in Kotlin and uuid in JSON.
 */
package com.obsazo.taxi.rides.feature.payment.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodRequest(@SerialName("uuid") val id: String)
