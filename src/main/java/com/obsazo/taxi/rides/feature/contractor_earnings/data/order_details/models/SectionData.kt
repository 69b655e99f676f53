/*
 * One order-details section, made of a header, a list of elements, and an optional banner and
 * total.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only banner has a default, so kotlinx.serialization still requires a total key in the JSON, even
 * when its value is null.
 */
@Serializable
internal data class SectionData(
    @SerializedName("banner")
    val banner: BannerData? = null,
    @SerializedName("elements")
    val elements: List<ElementData>,
    @SerializedName("header")
    val header: String,
    @SerializedName("total")
    val total: TotalData?
)
