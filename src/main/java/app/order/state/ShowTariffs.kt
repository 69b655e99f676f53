package app.order.state

/** The passenger taps the summary card's add-stop icon: the stop's address input opens (OrderFormBinder2). */
typealias ShowTariffs = RequestStopoverAction
