package app.order.state

import app.visibility.DeliveryDetailsParams

/** Opens the parcel's delivery details with these parameters (a courier order's options). */
data class DisplayDeliveryDetailsAction(val params: DeliveryDetailsParams) : OrderAction()
