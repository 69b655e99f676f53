/*
 * Carries a PriceType and an optional price held as a String.
 */
package app.order.state

import app.pricing.PriceType

data class HighrateOptionsDialogCancelClickedAction(val type: PriceType, val price: String?) :
    OrderAction()
