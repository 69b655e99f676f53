package app.order.state

import app.store.Store

/** The order form's store: its state and the actions the form and its binders dispatch. */
typealias OrderStore = Store<OrderState, OrderAction>

/** A binder (middleware or epic) of the order form's store. */
typealias OrderBinder = app.store.Binder<OrderState, OrderAction>
