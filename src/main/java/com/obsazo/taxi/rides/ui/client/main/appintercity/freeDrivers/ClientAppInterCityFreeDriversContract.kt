/*
 * Declares the two sides of the free-drivers screen: a `Presenter` that reacts to lifecycle
 * events, date and city choices, and offer taps, and a `View2` that it drives to show dates,
 * cities, popups, a web view and loading states. `attach` connects a presenter to its view and the
 * intercity DI component. The presenter also exposes the list adapter, which in turn calls back
 * `onOfferBook` and `onOfferDetails`.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

import app.di.appintercity.ClientAppInterCityComponent
import com.obsazo.taxi.rides.core.data.data.OfferData

interface ClientAppInterCityFreeDriversContract {
    interface Presenter {
        fun onPause()
        fun onFromCityRestored()
        fun onRetry()
        fun onFromCityClick()
        fun onToCityRestored()
        fun onRestoreState()
        fun onDestroyView()
        fun onClearSelection()
        fun onResume()
        fun onCreate()
        fun onReload()
        fun onRefresh()
        fun onDateChanged()
        fun onNextDay()
        fun onDateSet(year: Int, month: Int, day: Int)
        fun onCallDriver()
        fun onPreviousDay()
        fun onOfferBook(offer: OfferData)
        fun onOfferDetails(offer: OfferData)
        fun onToCityClick()
        fun onCityPairSelected(position: Int)
        fun updateDateButtons()
        fun onStop()
        fun onStart()
        /**
         * The empty default body means implementations may leave this callback out.
         */
        fun onDialogDismissed() {}
        /**
         * The DI component may be null.
         */
        fun attach(activity: ClientAppInterCityComponent?, view: View2)
        /**
         * Nullable, so a view setting up its list has to cope with there being no adapter yet.
         */
        val adapter: ClientAppInterCityFreeDriversAdapter?
    }

    interface View2 {
        fun showPopupThree(pop3: String?)
        fun showPopupOne(pop1: String?)
        fun hideLoader()
        fun loadWebView(url: String, height: Int)
        fun setDate(date: String?)
        fun getDate(): String?
        fun showSummary()
        fun showSubtitle()
        fun hideSubtitle()
        fun isValidPhone(phone: String?): Boolean
        fun showDetails()
        fun setSearchQuery(input: String)
        fun showConfirmDialog()
        fun setFromCity(fromCityName: String?)
        fun hideFooter()
        fun addFooter()
        fun hideWebView()
        fun setToCity(toCityName: String?)
        fun showPopupFive(pop5: String?)
        fun setSecondDate(date: String?)
        fun showPopupTwo(pop2: String?)
        fun resetScroll()
        fun showPopupFour(pop4: String?)
        fun setFirstDate(date: String?)
        fun showDatePicker()
        fun markIconActive()
        fun markStateActive()
        fun scrollToTop()
        fun resetTitle()
        fun showRetry()
    }
}
