/*
 * Form action for a banner click by type, with an optional link that defaults to null.
 */
package app.order.state

import app.order.BannerType

data class OnBannerClickedAction(val type: BannerType, val link: String? = null) : FormAction()
