package app.order.state

/** The passenger taps the destination field of the summary card: its address input opens (OrderFormBinder2). */
typealias ShowOrders = RequestDestinationAction
