package di

import ride.orders.ui.OrdersAdapter

/**
 * What the orders list of the tenders dialog takes from its component: the formatters its
 * holders show the orders and bids with.
 */
interface AddOrderContract {

    fun inject(ordersAdapter: OrdersAdapter)
}
