package app.order.state

/** The map is dragged: isStarted when the drag begins, byHuman when the passenger moves it. */
data class MapDragEvent(val byHuman: Boolean, val isStarted: Boolean) : OrderAction() {
    val isByHuman: Boolean get() = byHuman
}
