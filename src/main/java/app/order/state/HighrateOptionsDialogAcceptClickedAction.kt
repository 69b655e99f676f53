/*
 * Carries a PriceType, a demo flag and an optional price as text.
 */
package app.order.state

import app.pricing.PriceType

data class HighrateOptionsDialogAcceptClickedAction(val type: PriceType, val demo: Boolean, val price: String?) :
    OrderAction()
