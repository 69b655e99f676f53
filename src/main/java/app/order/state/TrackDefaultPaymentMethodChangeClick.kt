package app.order.state

import app.analytics.ActionPlace

/**
 * Action carrying the ActionPlace where the payment method change was clicked.
 */
data class TrackDefaultPaymentMethodChangeClick(
        val actionPlace: ActionPlace
) : OrderAction()
