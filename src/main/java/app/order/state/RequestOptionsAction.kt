package app.order.state

/** The passenger opens the ride's options (wishes, or the parcel's delivery details for a courier order). */
object RequestOptionsAction : OrderAction()
