/*
 * Holds the item list for the order info sheet and emits one-shot loading and close commands. When
 * the params carry an orderId, it fetches the order details in viewModelScope and builds items
 * from them. When they carry none, it builds items from params.orderInfo right away and appends no
 * commands.
 */
package com.obsazo.taxi.rides.city.passenger.order_info.ui

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import app.orderinfo.CloseCommand
import app.orderinfo.LoadingCommand
import app.orderinfo.OrderInfoBottomSheetParams
import app.orderinfo.OrderInfoBottomSheetViewState
import rideinfo.OrderDetails
import app.orders.usecase.OrderFetcher
import app.rides.info.InfoMapper
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.requireValue

class OrderInfoViewModel(
    private val params: OrderInfoBottomSheetParams,
    private val interactor: OrderFetcher
) : BaseViewModel2<OrderInfoBottomSheetViewState>(OrderInfoBottomSheetViewState(listOf())) {

    /**
     * Runs once per ViewModel instance, so a fragment recreated with the same stored ViewModel
     * does not fetch again.
     */
    init {
        val orderId = params.orderId
        if (orderId != null) {
            loadOrder(orderId)
        } else {
            _viewState.value = OrderInfoBottomSheetViewState(
                InfoMapper.buildInfoItems(params.orderInfo)
            )
        }
    }

    private fun loadOrder(orderId: Long) {
        // The hooks queue LoadingCommand(true), LoadingCommand(false) or CloseCommand, or write
        // the built items into the view state.
        viewModelScope.launchCatching(
            onStart = ::showLoading,
            onSuccess = ::onOrderLoaded,
            onError = ::onLoadError,
            onFinally = ::hideLoading
        ) { interactor.fetchOrder(orderId) }
    }

    private fun showLoading() {
        _viewCommands.append(LoadingCommand(true))
    }

    private fun onOrderLoaded(details: OrderDetails) {
        // requireValue is expected to hold because the constructor seeds an empty state.
        _viewState.value = _viewState.requireValue().copy(
            InfoMapper.buildInfoItems(details)
        )
    }

    private fun onLoadError(error: Throwable) {
        // The error itself is not used; any failure closes the sheet.
        _viewCommands.append(CloseCommand)
    }

    private fun hideLoading() {
        _viewCommands.append(LoadingCommand(false))
    }

    /**
     * Implemented outside this class, it lets the fragment supply params that are only known at
     * runtime.
     */
    interface OrderInfoViewModelFactory {

        fun create(params: OrderInfoBottomSheetParams): OrderInfoViewModel
    }
}
