/*
 * Carries a PriceType with a nullable price kept as a String.
 */
package app.order.state

import app.pricing.PriceType

data class HighrateOptionsDialogShowedAction(val type: PriceType, val price: String?) :
    OrderAction()
