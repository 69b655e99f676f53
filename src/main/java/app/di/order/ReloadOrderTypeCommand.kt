package app.di.order

/** Asks the form to load the details of the order type with this id again. */
data class ReloadOrderTypeCommand(val orderTypeId: String) : UiCommand()
