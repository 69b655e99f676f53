package app.order.state

/** The location permission is missing; the form asked for it. */
object PermissionDeniedAction : OrderAction()
