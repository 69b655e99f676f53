/*
 * Defines the contract between the intercity orders screen and its presenter. OrdersView lists the
 * display operations the presenter drives, such as loading, empty and error states, filter fields,
 * dialogs, payment URL and details panel. OrdersPresenter receives the component, saved state and
 * view in onAttach, then lifecycle events, user actions and data requests. The orders adapter also
 * calls onPaymentRequested on it when a tapped order needs payment.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.OrdersData
import app.intercity.IntercityComponent

/**
 * This specifies the contract between the view and the presenter.
 */
interface OrdersContract {

    /**
     * Implemented by the screen; every method here is abstract and has to be implemented.
     */
    interface OrdersView {

        fun showOrders(orders: ArrayList<OrdersData>)

        fun showDatePicker()

        fun showLoading()

        fun hideLoading()

        fun setRefreshVisible(isVisible: Boolean)

        fun showFromCity(fromCityName: String?)

        fun showToCity(toCityName: String?)

        fun showFromDate(date: String?)

        fun showToDate(date: String?)

        fun showEmpty()

        fun showError()

        fun highlightEmptyIcon()

        fun showWebView(url: String?, height: Int)

        fun showMessage()

        fun showDialog(message: String?)

        fun dismissDialog()

        fun showPaymentUrl(url: String)

        fun showProgress()

        fun hideProgress()

        fun showRetry()

        fun showContent()

        fun showInputError(input: String?)

        fun hideError()

        fun showDirectDialog(driverRedirectDialog: DriverAppInterCityDirectDialog?)

        fun showDate(date: String?)

        fun showDetails()

        fun hideDetails()

        fun clearTitle()
    }

    /**
     * Takes lifecycle events, button and selection callbacks, and the date-picker result from the
     * view.
     */
    interface OrdersPresenter {
        /**
         * Receives the view to drive and a nullable component and saved state; the other presenter
         * calls rely on this having run first.
         */
        fun onAttach(
            component: IntercityComponent?,
            savedInstanceState: Bundle?,
            view: OrdersView,
        )

        fun onRefreshClick()

        fun onFilterClick()

        fun onSortClick()

        fun onSearchClick()

        fun onOrderSelected(data: OrdersData?)

        fun onStart()

        fun onResume()

        fun onStop()

        fun onDestroyView()

        fun onDestroy()

        fun onBackPressed()

        fun onCompleteClick()

        fun onCancelClick()

        fun onAcceptClick()

        fun onCallClick()

        fun onRejectClick()

        fun onStartRide()

        fun onOpenDetails()

        fun onCloseDetails()

        fun onSupportClick()

        fun onHelpClick()

        fun onDecisionMade(decision: Boolean)
        fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)

        fun loadOrders()

        fun onRetry()

        /**
         * Has an empty default body, so implementers may skip it and a cancelled picker then does
         * nothing.
         */
        fun onDatePickerCancelled() {}

        /**
         * From the adapter, msg is the sector payment text with the city placeholders filled, and
         * uri is the sector payment URL; either may be null.
         */
        fun onPaymentRequested(msg: String?, uri: String?)
    }
}
