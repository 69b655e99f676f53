package app.di.order

/** Opens the screen that asks for the fields the server wants before it takes the order. */
data class NavigateToAdditionalParams(val params: HashMap<String, Any?>) : UiCommand()
