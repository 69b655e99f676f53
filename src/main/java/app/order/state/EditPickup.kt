package app.order.state

/** The passenger taps the pickup field of the order card: its address input opens (OrderFormBinder2). */
typealias EditPickup = RequestDepartureAction
