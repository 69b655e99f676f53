package com.obsazo.taxi.rides.ui.client.main.appintercity.addorder

import android.content.Context
import android.os.Bundle
import app.di.appintercity.ClientAppInterCityComponent

/**
 * Splits the add-order screen into a presenter that holds the logic and a passive view that only
 * renders what the presenter tells it to.
 */
interface AddOrderContract {
    interface Presenter {
        fun onAddOrder()
        fun onDateClick()
        /**
         * Takes the raw text of the form fields. Any argument may be null, so the presenter must
         * handle missing input itself.
         */
        fun onOrderClick(addressFrom: String?, addressTo: String?, price: String?, description: String?, time: String?)
        /**
         * Both the DI component and the saved state bundle are nullable, so attach must cope with
         * a fresh start and with a missing component.
         */
        fun attach(component: ClientAppInterCityComponent?, savedInstanceState: Bundle?)
        fun onTimeClick()
        fun onBackClick()
        fun onFromClick()
        fun onToClick()
        fun onPriceClick()
        fun onTariffClick()
        fun onTimeSet(hourOfDay: Int, minute: Int)
        fun onPaymentClick()
        fun attachView(view: View?)
        fun bindContext(context: Context?)
        fun onDescriptionClick()
        fun onLogEnter()
        fun onPriceChanged()
        fun onDataReceived()
        fun onLoadEmpty()
        /**
         * The argument names match the date picker callback, so the presenter has to use the same
         * month numbering as the caller.
         */
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
        fun onDialogDismissed()
        fun onConfirmOrder()
        fun onCloseClick()
        fun onBackPressed()
        fun onDestroyView()
    }

    interface View {
        fun refresh()
        fun selectTab(index: Int)
        fun showPriceDialog()
        fun setLowPrice(low: String?)
        fun showTimePicker()
        fun setTo(to: String?)
        fun showTips()
        fun showCallDialog()
        fun showTermsDialog()
        fun setDriverRating(driverRating: Float)
        fun setDriverRatingText(driverRatingTxt: String?)
        fun loadUrl(url: String?, height: Int)
        fun showEmptyState()
        fun setPrice(price: String?)
        fun showRetry()
        fun setPriceText(price: String?)
        fun showNoInternet()
        fun showNetworkError()
        fun setDateText(date: String?)
        fun showTimeout()
        fun setToAddress(toAddress: String?)
        fun setDescription(description: String?)
        fun hideDialog()
        fun showSuccess()
        fun setFromAddress(fromAddress: String?)
        fun showCancelled()
        fun showMessage(message: String?)
        fun showError()
        fun clearFields()
        fun hidePrice()
        fun showDate(date: String?)
        fun setTime(time: String?)
        fun hidePriceDialog()
        fun closeScreen()
        fun setDescriptionText(description: String?)
        fun resetForm()
        fun setToText(to: String?)
        fun setFromCity(fromCityName: String?)
        fun setStatusText(text: String?)
        fun clearAddress()
        fun showDescription(description: String?)
        fun loadWebView(url: String?, height: Int)
        fun clearError()
        fun showLoading()
        fun hideProgress()
        fun setFreeDrivers(freeDrivers: String?)
        fun setDriverName(driverName: String?)
        fun setDate(date: String?)
        fun setFrom(from: String?)
        fun showDatePicker()
        /**
         * This is the only view method that returns a value, so the presenter can branch on
         * whether a call could be placed.
         */
        fun canCall(phone: String?): Boolean
        fun showLoadingDialog()
        /**
         * Tells the view whether fractional prices are allowed and how many fraction digits to
         * show.
         */
        fun setPriceFormat(floatPriceEnabled: Boolean, maximumFractionDigits: Int)
        fun hideLoadingDialog()
        fun setToCity(toCityName: String?)
        fun hideWebView()
        fun setInput(input: String?)
        fun setPriceNumber(price: String?)
        fun setFromText(from: String?)
        fun hideLoader()
        fun hideContent()
        fun hideKeyboard()
    }
}
