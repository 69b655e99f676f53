package app.order.state

import app.store.Store

/** The order form's store: its state and the actions the form and its binders dispatch. */
typealias OrderStore = Store<OrderState, OrderAction>
