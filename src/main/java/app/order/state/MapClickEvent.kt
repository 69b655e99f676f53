package app.order.state

/** The passenger taps the map: the landing point picker closes. */
object MapClickEvent : OrderAction()
