package app.order.state

/** The passenger picks a favourite (saved) ride. */
object FavoriteSelectedAction : OrderAction()
