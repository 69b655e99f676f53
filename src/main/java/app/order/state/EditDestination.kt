package app.order.state

/** The passenger taps the entrance chip of the order card: the entrance dialog opens (OrderFormBinder2). */
typealias EditDestination = RequestEntranceAction
