package app.order.state

import app.pricing2.SetPriceDialogParams

/** Opens the set-price dialog with these parameters (the passenger asked to set the price). */
data class RideViewAction(val params: SetPriceDialogParams) : OrderAction()
