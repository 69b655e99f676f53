/*
 * Models a kotlinx-serialized response holding an optional list of BlopData and optional texts
 * nested under params; every property defaults to null, so absent keys decode to null instead of
 * failing.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.response

import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.BlopData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetBlopsResponse(
    val blops: List<BlopData>? = null,
    val params: ParamsResponse? = null
) {

    @Serializable
    data class ParamsResponse(
        val texts: TextsResponse? = null
    )

    /**
     * SerialName maps the snake_case keys, such as create_dialog_title, onto these camelCase
     * properties.
     */
    @Serializable
    data class TextsResponse(
        @SerialName("create_blop")
        val createBlop: String? = null,
        @SerialName("create_dialog_title")
        val createDialogTitle: String? = null,
        @SerialName("create_dialog_placeholder")
        val createDialogPlaceholder: String? = null
    )
}
