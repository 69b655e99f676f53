/*
 * Carries a PelleTixKind and a nullable price held as a String.
 */
package app.order.state

import app.pricing.PelleTixKind

data class PelleTixDialogIgnoreRiseClickedAction(val type: PelleTixKind, val price: String?) :
    OrderAction()
