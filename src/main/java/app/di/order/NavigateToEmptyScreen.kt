package app.di.order

/** Leaves the form for the flow's own screen (the driver search once an order is out). */
object NavigateToEmptyScreen : UiCommand()
