package app.order.state

import app.address.model.Address

/** The addresses the form suggests arrived. */
data class SuggestionLoadedAction(val suggestion: List<Address>) : OrderAction()
