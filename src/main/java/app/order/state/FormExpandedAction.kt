package app.order.state

/** The form's sheet expands (true) or collapses (false) as the map is moved. */
data class FormExpandedAction(val isExpanded: Boolean) : OrderAction()
