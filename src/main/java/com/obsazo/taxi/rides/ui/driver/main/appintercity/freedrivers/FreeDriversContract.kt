/*
 * Declares the two sides of the free-drivers screen. The presenter takes lifecycle, refresh,
 * retry, filter and picker events and builds the list adapter. The view exposes display operations
 * for the presenter to call, such as filter labels, pickers, loading, error and content states,
 * and list resets. attachView gives the presenter its view and the IntercityComponent, which links
 * the two sides.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers

import android.widget.BaseAdapter
import app.intercity.IntercityComponent

interface FreeDriversContract {
    interface FreeDriversPresenter {

        fun attachView(component: IntercityComponent?, view: FreeDriversView)

        fun onCreate()

        fun onAttach()

        fun onStart()

        fun onStop()

        fun onResume()

        fun onDetach()

        fun onDestroyView()

        fun onRefresh()

        fun onPause()

        fun showProgress()

        fun hideProgress()

        fun onRetry()

        fun showError()

        fun showEmptyState()

        fun onBackPressed()

        /**
         * The component is nullable and the result may be null, so callers must handle a missing
         * adapter.
         */
        fun createAdapter(component: IntercityComponent?): BaseAdapter?

        fun openDatePicker()

        fun openCityPicker()

        /**
         * Receives the separate parts of the date picked in the dialog that openDatePicker leads
         * to.
         */
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)

        fun showFilters()

        fun loadOffers()

        fun refreshOffers()

        fun clearFilters()

    }

    interface  FreeDriversView {

        fun showToast()

        fun setDateFilter(date: String?)

        fun setDateTo(date: String?)

        fun setDateFrom(date: String?)

        fun setToCity(toCityName: String?)

        fun setFromCity(fromCityName: String?)

        fun dismissFilters()

        fun showSearchResult(input: String?)

        fun hideDialog()

        fun showCityList()

        fun showDatePicker()

        fun showLoader()

        /**
         * Displays the given URL in a view whose height the caller supplies.
         */
        fun showWebPage(url: String, height: Int)

        fun showRefreshing()

        fun hideRefreshing()

        fun showNoInternet()

        fun showContent()

        fun showDriverList()

        fun highlightFilterIcon()

        fun closeScreen()

        /**
         * Lets the presenter clear the shown list, for example before reloading offers after the
         * filters change.
         */
        fun resetList()

        fun clearDateTo()

    }
}
