package app.di.order

/** Asks the form to load the add-card page (OrderViewModel starts the request). */
object FreeDriversContract : UiCommand()
