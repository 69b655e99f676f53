package order.type

/** Where the passenger binds a card: the payment provider's page (the bindcard answer's merchant url). */
data class BindCardData(val url: String)
