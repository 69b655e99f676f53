/*
 * Backs the payment-method dialog: it builds the first view state from a PriceState, reports
 * screen events to an analytics tracker, and turns row taps into one-off view commands. The view
 * state holds two lists. updatePaymentMethods replaces paymentMethods, and
 * showAvailablePaymentMethods fills editPaymentMethods. requestPayment maps an item to a request
 * for the order id in params and sends it through the submitter. A non-empty result emits three
 * commands in a fixed order, while a failure reaching onError emits CardPaymentOption. Instances
 * come from the assisted Factory, which supplies the PriceState.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog

import analytics.PaymentAnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import app.result.StringRes
import coroutineutils.launch
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.viewmodel2.InfoPanelFactory
import app.payment2.CardPaymentOption.INSTANCE as CardPaymentOption
import app.payment2.CashPaymentOption.INSTANCE as CashPaymentOption
import paymentmethods.ErrorSnackbar
import paymentmethods.ShowAvailablePaymentMethods
import app.payment2.NoPaymentOption.INSTANCE as NoPaymentOption
import paymentdialog.PaymentItemInfo
import paymentdialog.PaymentItemSelected
import paymentdialog.PaymentMethodDialogViewCommand
import app.payment2.PriceState
import payment.PaymentSubmitter
import app.payment.PaymentItem
import app.driver.model.PaymentMethod as PaymentMethodType
import payment2.PaymentMapper
import tracking.ActionPlace
import feed.FeedItemList

class PaymentMethodDialogViewModel @AssistedInject constructor(
    @Assisted private val params: PriceState,
    analyticsManager: PaymentAnalyticsTracker,
    paymentItemMapper: InfoPanelFactory,
    private val interactor: PaymentSubmitter
) : BaseViewModel2<PaymentMethodDialogViewCommand>() {

    private val analyticsManager: PaymentAnalyticsTracker = analyticsManager
    private val paymentItemMapper: InfoPanelFactory = paymentItemMapper

    /**
     * Set during construction, so a state exists before the view observes it. The later updates
     * use ?.copy and do nothing while the state is null.
     */
    init {
        _viewState.value = PaymentMethodDialogViewCommand
            .from(params)
    }

    fun onScreenShown() {
        analyticsManager.trackDefaultMethodsView()
    }

    fun onBackClicked() {
        analyticsManager.trackDefaultMethodsBackClick()
    }

    fun onRetryClicked() {
        analyticsManager.trackDefaultMethodsEditClick()
    }

    fun onHelpClicked() {
        analyticsManager.trackDefaultMethodsEditView()
    }

    fun onCloseClicked() {
        analyticsManager.trackDefaultMethodsEditBackClick()
    }

    fun onPaymentItemClicked(paymentItem: PaymentItem) {
        // Adding a card is tracked and emits NoPaymentOption instead of a selection command.
        if (paymentItem.method == PaymentMethodType.ADD_CARD) {
            analyticsManager.trackAddPaymentClick(ActionPlace.PAYMENT_METHODS)
            _viewCommands.append(NoPaymentOption)
        } else {
            _viewCommands.append(PaymentItemSelected(paymentItem))
        }
    }

    fun onPaymentItemInfoClicked(paymentItem: PaymentItem) {
        analyticsManager.trackDefaultMethodsEditDeleteClick()
        _viewCommands.append(PaymentItemInfo(paymentItem))
    }

    fun onScreenResumed() {
        analyticsManager.trackDefaultMethodsDeleteErrorView()
    }

    fun onScreenStopped() {
        analyticsManager.trackDefaultMethodsDeleteSuccessView()
    }

    fun updatePaymentMethods(paymentMethods: List<PaymentItem>) {
        // Only paymentMethods is replaced; editPaymentMethods is kept.
        _viewState.value = viewState.value
            ?.copy(paymentMethods = paymentMethods)
    }

    // Shows only card methods, switched into edit mode
    fun showAvailablePaymentMethods(paymentMethods: List<PaymentItem>) {
        // Example: for [cash, card A, card B], editPaymentMethods becomes [A, B], both with
        // isEditMode = true. paymentMethods is left unchanged.
        _viewState.value = viewState.value?.let { state ->
            val cards = paymentMethods.filter { it.isCardMethod() }
            val editModeCards = cards.map { it.copy(isEditMode = true) }
            state.copy(editPaymentMethods = editModeCards)
        }
    }

    fun mapToInfoPanel(item: PaymentItem): InfoPanelData {
        return paymentItemMapper.createInfoPanel(item)
    }

    fun requestPayment(paymentItem: PaymentItem) = launchPaymentRequest(paymentItem)

    private fun launchPaymentRequest(paymentItem: PaymentItem) =
        viewModelScope.launch(errorHandler = { error: Throwable ->
            onError(error)
        }) {
            // When params has no value, the block ends with null before calling the submitter, and
            // no command is emitted.
            val orderId = params.value ?: return@launch null
            val request = with(PaymentMapper) { paymentItem.toPaymentRequest(orderId) }
            // Any result that is not a FeedItemList throws ClassCastException inside the
            // coroutine.
            val feedItems = interactor.pay(request) as FeedItemList
            val items = feedItems.items
            // An empty result emits no commands at all.
            if (items.isNotEmpty()) {
                // The view receives CashPaymentOption, then the snackbar, then the list of
                // methods, in that order.
                _viewCommands.append(CashPaymentOption)
                _viewCommands.append(ErrorSnackbar(StringRes.paymentResultMessage))
                _viewCommands.append(ShowAvailablePaymentMethods(items))
            }
        }

    private fun onError(error: Throwable) {
        // Every failure passed here gets the same command, whatever the error.
        _viewCommands.append(CardPaymentOption)
    }

    /**
     * Dagger injects the other constructor arguments; only the PriceState is passed in at
     * creation.
     */
    @AssistedFactory
    interface Factory {
        fun create(params: PriceState): PaymentMethodDialogViewModel
    }
}
