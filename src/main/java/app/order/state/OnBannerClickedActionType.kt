package app.order.state

import app.order.BannerType

/** The passenger taps a banner of this type. */
data class OnBannerClickedActionType(val type: BannerType, val link: String?) : OrderAction()
