package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

/**
 * Reply of "banners": the banners to show; the list may be absent.
 */
@Serializable
data class BannersResponse(
    val items: List<BannerItemResponse>? = null,
)
