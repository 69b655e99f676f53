package app.order.state

import app.order.HighrateOptions

/** The server asks the passenger to choose among highrate options before the order goes out. */
data class HighrateOptionsAction(val options: HighrateOptions) : OrderAction()
