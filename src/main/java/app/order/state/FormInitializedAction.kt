package app.order.state

/** The form was initialized; later signs of readiness are ignored. */
object FormInitializedAction : OrderAction()
