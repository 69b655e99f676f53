package app.order.state

import tracking.ActionPlace

/**
 * Order action that wraps a single ActionPlace value from the tracking package.
 */
data class TrackDefaultPaymentMethodChangeClick(
        val actionPlace: ActionPlace
) : OrderAction()
