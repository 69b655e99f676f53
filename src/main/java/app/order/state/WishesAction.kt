package app.order.state

import app.order.Wish

/** The passenger confirmed the ride's wishes and comment. */
data class WishesAction(val comment: String, val wishes: List<Wish>) : OrderAction()
