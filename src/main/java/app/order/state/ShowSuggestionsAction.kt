package app.order.state

import app.address.model.Address

/** The destinations the form suggests (from the passenger's saved rides); empty hides them. */
data class ShowSuggestionsAction(val suggestions: List<Address>) : OrderAction()
