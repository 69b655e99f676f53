/*
 * Form action pairing a PelleTixKind with an optional price string.
 */
package app.order.state

import app.pricing.PelleTixKind

data class PelleTixDialogCancelClickedAction(
    val type: PelleTixKind,
    val price: String?
) : FormAction()
