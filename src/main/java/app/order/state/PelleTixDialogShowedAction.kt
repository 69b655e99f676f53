/*
 * Carries a PelleTixKind and a nullable String price as an OrderAction.
 */
package app.order.state

import app.pricing.PelleTixKind

data class PelleTixDialogShowedAction(val type: PelleTixKind, val price: String?) :
    OrderAction()
