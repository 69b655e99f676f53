package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

import app.di.appintercity.ClientAppInterCityComponent
import com.obsazo.taxi.rides.core.data.data.OfferData

/**
 * The presenter receives events from the free drivers screen. View2 is the view the presenter
 * drives.
 */
interface ClientAppInterCityFreeDriversContract {
    interface Presenter {
        fun onPause()
        fun onTimeClick()
        fun onRetry()
        fun onBackClick()
        fun onSwapClick()
        fun onCloseClick()
        fun onDestroyView()
        fun onSearchClick()
        fun onResume()
        fun onCreate()
        fun onBackPressed()
        fun onClearClick()
        fun onDateClick()
        fun onFromCityClick()
        fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
        fun onPhoneClick()
        fun onFilterClick()
        /**
         * The adapter calls this from the details button with the bound non-null offer.
         */
        fun onOfferBook(offer: OfferData?)
        /**
         * The adapter calls this when the whole row is clicked.
         */
        fun onOfferDetails(offer: OfferData?)
        fun onToCityClick()
        fun onTabSelected(position: Int)
        fun onLoadMore()
        fun onStop()
        fun onStart()
        /**
         * Both the DI component and the view may be null.
         */
        fun attachView(component: ClientAppInterCityComponent?, view: View2?)
        /**
         * Supplies the adapter used for the free drivers list.
         */
        fun getAdapter():ClientAppInterCityFreeDriversAdapter
    }

    interface View2 {
        fun showPopupThree(pop3: String?)
        fun showPopupOne(pop1: String?)
        fun hideLoading()
        fun showWebView(url: String?, height: Int)
        fun setDate(date: String?)
        fun getDate(): String?
        fun showContent()
        fun showEmptyState()
        fun showNoDrivers()
        fun isValidPhone(phone: String?): Boolean
        fun hideProgress()
        fun setSearchText(input: String?)
        fun showSearchError()
        fun setFromCity(fromCityName: String?)
        fun hidePopup()
        fun showRefresh()
        fun hideDatePicker()
        fun setToCity(toCityName: String?)
        fun showPopupFive(pop5: String?)
        fun setReturnDate(date: String?)
        fun showPopupTwo(pop2: String?)
        fun hideRefresh()
        fun showPopupFour(pop4: String?)
        fun setTime(date: String?)
        fun showDatePicker()
        fun showLoading()
        fun showTimePicker()
        fun clearFields()
    }
}
