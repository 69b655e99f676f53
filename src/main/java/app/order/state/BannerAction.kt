package app.order.state

/** The passenger taps the form's price banner. */
object BannerAction : OrderAction()
