/*
 * Pairs the intercity my-orders view with its presenter. The presenter is bound to a component and
 * a View2, is driven by lifecycle and paging calls, and reports back through View2's progress,
 * error and load-more callbacks.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders

import android.widget.BaseAdapter
import app.intercity.IntercityComponent

interface DriverAppInterCityMyOrdersContract {
    interface View2 {
        fun showProgress()
        fun hideProgress()
        fun showError()
        fun hideError()
        fun hideLoadMore()
    }

    interface Presenter {
        fun bind(component: IntercityComponent?, view2: View2)
        fun onViewCreated()
        fun loadInitialData()
        fun loadNextPage()
        fun getAdapter(): BaseAdapter?
        fun onStart()
        fun onResume()
        fun onPause()
        fun onDestroyView()
    }
}
