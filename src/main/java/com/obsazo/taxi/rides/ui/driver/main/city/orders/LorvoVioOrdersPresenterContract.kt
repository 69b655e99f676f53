/*
 * Every operation the orders screen may call on its presenter: lifecycle hooks from attach and
 * start through pause, stop and detach; list events such as scrolling, selection, removal and
 * dismissal of orders; and queries for the selected order and back navigation. Several order
 * callbacks take nullable ids or orders, so implementations must cope with null.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import android.os.Bundle
import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.OrdersData
import order.DriverOrderConfirm

/**
 * LorvoVioOrdersModule returns LorvoVioOrdersPresenter under this type.
 */
interface LorvoVioOrdersPresenterContract {

    fun onEndpointSelected(endpoint: Address)

    fun onBackPressed()

    /**
     * All three arguments are nullable, so a launch with no orders, no arguments or no saved state
     * must be accepted.
     */
    fun initialize(
        orders: ArrayList<OrdersData>?,
        args: Bundle?,
        savedInstanceState: Bundle?
    )

    fun onAttached()

    fun onOrderConfirmed(confirm: DriverOrderConfirm)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onOrderSelected(ordersData: OrdersData)

    fun onViewCreated()

    fun canGoBack(): Boolean

    fun onReset()

    fun setScrolledToTop(isFirstVisible: Boolean)

    fun onPanelOpened()

    fun onOrderItemClicked(data: OrdersData)

    fun onScrollEnd()

    fun onOrderRemoved(orderId: Long)

    fun onOrderAcceptedById(orderId: Long?)

    fun onOrderPositionChanged(data: OrdersData, orderPosition: Int)

    fun onSwipeTutorialFinished()

    fun onOrderDismissed(orderId: Long?)

    fun onRefreshRequested()

    fun onSelectionChanged(isSelected: Boolean)

    fun getSelectedOrder(): OrdersData

    /**
     * Pairs with LorvoVioOrdersComponent.injectPresenter, which takes the concrete presenter
     * rather than this contract.
     */
    fun attachComponent(component: LorvoVioOrdersComponent)

    fun onNetworkRestored()

    fun setFrozen(freeze: Boolean)

    fun onDestroyView()

    fun onStop()

    fun onLocationUpdated()

    fun onTimeout()

    fun onOrderDetailsRequested(ordersData: OrdersData)

    fun onOrderAccepted(ordersData: OrdersData?)

    fun onTenderTapped()

    fun onRestoreState(savedInstanceState: Bundle?)

    fun onOrderUpdated(order: OrdersData?)

    fun updateOrders()

    fun detachView()

    fun dismissOrder(order: OrdersData)

    fun onMultiBidClicked()

    fun onAddressClick()

    fun onRetry()

    fun hasSelectedOrder(): Boolean

    fun hideOrder(orderId: Long?)

    fun setPageSelected(isSelected: Boolean)
}
