package app.order.flow

/**
 * Whether the passenger has confirmed the order on the map's card (MainFormMapViewModel sets it
 * before it sends the confirmation to the store).
 */
object OrderConfirmation {
    @Volatile
    var isConfirmed: Boolean = false
        private set

    fun setConfirmed(confirmed: Boolean) {
        isConfirmed = confirmed
    }
}
