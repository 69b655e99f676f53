/*
 * Defines the contract for the My Orders screen. The presenter owns the list adapter, receives
 * lifecycle calls and carries out each tender or order action chosen from a row's menu. The view
 * only switches between progress, empty, content and error states, selects a tab and toggles the
 * refresh control.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders

import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import app.di.appintercity.ClientAppInterCityComponent

interface MyOrdersContract {

    interface Presenter {

        val adapter: ClientAppInterCityMyOrdersAdapter

        fun attachView(component: ClientAppInterCityComponent?, view: MyOrdersContract.View)

        fun onDestroyView()

        fun onStart()

        fun onStop()

        fun refresh()

        fun selectTabIndex(currentTabIndex: Int?)

        /**
         * The adapter calls this for menu_cancel on any order whose status is not "process".
         */
        fun deleteTender(tender: TenderData)

        /**
         * The adapter calls this for menu_cancel when the order's status is "process".
         */
        fun cancelTender(tender: TenderData)

        fun openTender(tender: TenderData)

        fun openDriverProfile(driver: DriverData)

        fun cancelOrder(order: OrdersData)

        fun repeatOrder(order: OrdersData)
    }

    interface View {

        fun showProgress()

        fun hideProgress()

        fun showEmpty()

        fun setCurrentTab(index: Int)

        fun showContent()

        fun showError()

        fun setRefreshVisible(isVisible: Boolean)
    }
}
