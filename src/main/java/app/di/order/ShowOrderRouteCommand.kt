package app.di.order

/** Shows the order's route on the map. */
object ShowOrderRouteCommand : UiCommand()
