package app.order.info

/**
 * Receives each OrderInfoBinder from its constructor, before bind is called.
 */
interface OrderInfoListener {
    fun onOrderInfoBound(binder: OrderInfoBinder)
}
