/*
 * Defines the two sides of the screen for adding an intercity order. AddOrderPresenter receives
 * the screen's lifecycle events, clicks and picker results. AddOrderView exposes the show, hide
 * and set operations the presenter uses to update the screen. attachView hands the presenter the
 * view it drives.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.addorder

import android.content.Context
import android.os.Bundle
import app.di.appintercity.ClientAppInterCityComponent

interface AddOrderContract {
    interface AddOrderPresenter {
        fun onCancelOrder()
        fun onDateClick()
        /**
         * All five order fields arrive as nullable raw strings, so parsing and checking the price
         * and time are left to the implementing presenter.
         */
        fun onCreateOrderClick(from: String?, to: String?, price: String?, description: String?, time: String?)
        /**
         * Both the DI component and the saved state bundle are nullable, so onViewCreated must cope with
         * a fresh start and with a missing component.
         */
        fun onViewCreated(component: ClientAppInterCityComponent?, savedInstanceState: Bundle?)
        fun onTimeClick()
        fun onBackPressed()
        fun onFromClick()
        fun onToClick()
        fun onCallDriver()
        fun onChatClick()
        /**
         * Picker results arrive as plain integers, not date or time objects, so the implementation
         * decides how to format and store them.
         */
        fun onTimeSelected(hour: Int, minute: Int)
        fun onResetState()
        fun attachView(view: AddOrderView)
        fun onDriverProfileClick(context: Context?)
        fun onRestore()
        fun onSelectionChanged()
        fun onFromCityChanged()
        fun onToCityChanged()
        fun onDateChanged()
        fun OrderRemoved()
        fun onDateSelected(year: Int, month: Int, day: Int)
        /**
         * The two cancel callbacks have empty default bodies, so an implementation that does not
         * override them ignores a dismissed picker.
         */
        fun onTimePickerCancelled() {}
        fun onDatePickerCancelled() {}
        fun onPause()
        fun onResume()
        fun onDestroy()
        fun onDestroyView()
    }

    interface AddOrderView {
        fun showLoader()
        fun selectTab(index: Int)
        fun showEta()
        fun hideEta()
        fun showTimePicker()
        fun setEtaText(description: String)
        fun setTime(time: String)
        fun setFreeDrivers(freeDrivers: String)
        fun setFare(from: String)
        fun setDriverRating(driverRating: Float)
        fun setRatingText(driverRatingTxt: String?)
        fun showMap(url: String, height: Int)
        fun setRouteFrom(from: String)
        fun showToast(text: String?)
        fun showName()
        fun hideName()
        fun setName(price: String)
        fun showHint()
        fun hideHint()
        fun setHint(price: String)
        fun showDate()
        fun hideDate()
        fun setDate(date: String)
        fun showSubtitle()
        fun hideSubtitle()
        fun setToAddress(toAddress: String)
        fun setSubtitle(description: String)
        fun showStatus()
        fun setFromAddress(fromAddress: String)
        fun hideStatus()
        fun setStatus(date: String)
        fun setExtra(text: String?)
        fun setAddress(price: String)
        fun setNote(description: String)
        fun searchCity(input: String)
        fun showScroll()
        fun hideScroll()
        fun showFare()
        fun hideFare()
        fun showRoute()
        fun setFromCity(fromCityName: String?)
        fun hideRoute()
        fun showDetails()
        fun hideDetails()
        fun loadIcon(low: String?)
        fun hideMap()
        fun setDriverName(driverName: String?)
        fun showWebView(url: String, height: Int)
        fun setFooter(to: String)
        fun setRouteTo(to: String)
        fun showDatePicker()
        /**
         * Unlike the other view methods, callPhone returns a Boolean, which gives the presenter
         * the outcome of the call attempt.
         */
        fun callPhone(phone: String?): Boolean
        fun clearPayment()
        /**
         * The presenter passes whether fractional prices are allowed and how many fraction digits
         * to accept, and the view sets up its price input to match.
         */
        fun setPriceInputMode(floatPriceEnabled: Boolean, maximumFractionDigits: Int)
        fun setPaymentText(date: String)
        fun setToCity(toCityName: String?)
        fun hideWebView()
        fun clearAddressText()
        fun clearAddressError()
        fun showAddressError()
        fun hideLoader()
        fun showTerms()
        fun showLeaveDialog()
        fun openChat()
        fun showRoutesOffers()
        fun hideRoutesOffers()
        fun clearSelection()
    }
}
