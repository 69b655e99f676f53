package app.order.state

/** The picked order type lives elsewhere: its deeplink is opened instead. */
data class ShowErrorAction(val deepLink: String) : OrderAction()
