/*
 * Drives sending an intercity offer. sendOffer runs submitOffer in viewModelScope through
 * launchCatching. It passes handlers that post ShowProgress(true), map the returned AddOffer
 * status to a dialog or form command, or post ShowProgress(false). Commands go out through the
 * inherited _viewCommands stream, and onBackPressed exits through the router.
 */
package offer

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.github.terrakok.cicerone.Router
import app.coroutines.launchCatching
import app.driver.model.AddOffer
import experiments.IntercityOfferSubmitter
import app.order.model.FreeOrderPolicy

class OfferViewModel(
    private val router: Router,
    private val interactor: IntercityOfferSubmitter,
    private val analytics: AnalyticsManager
) : BaseViewModel2<ViewState>() {

    fun onBackPressed() {
        router.exit()
    }

    fun sendOffer(offer: OfferData, isFreeDriversForm: Boolean) = viewModelScope.launchCatching(
        onStart = { onOfferSent(isFreeDriversForm) },
        onSuccess = { addOffer -> onOfferResult(isFreeDriversForm, offer, addOffer) },
        onError = { onOfferCancelled() }
    ) {
        interactor.submitOffer(offer, isFreeDriversForm)
    }

    private fun onOfferSent(isFreeDriversForm: Boolean) {
        // The analytics event is tracked only for the regular form, never for the free-drivers
        // one.
        if (!isFreeDriversForm) {
            analytics.track(AnalyticsEvent.DRIVER_INTERCITY_ADD_OFFER_SEND)
        }

        _viewCommands.post(ShowProgress(true))
    }

    private fun onOfferResult(
        isFreeDriversForm: Boolean,
        form: OfferData,
        result: AddOffer
    ) {
        // An empty status or the free-drivers form is checked before the status values; for
        // example, status FREE with isFreeDriversForm true posts the switch command with empty
        // text.
        if (result.status.isEmpty() || isFreeDriversForm) {
            _viewCommands.post(SwitchToFreeDriversIntercityFormCommand())
        } else when (result.status) {
            FreeOrderPolicy.FREE.value ->
                _viewCommands.post(SwitchToFreeDriversIntercityFormCommand(result.text))
            FreeOrderPolicy.NEED_CONFIRM.value ->
                _viewCommands.post(ShowConfirmDialogCommand(result.text, result.helpUrl, form))
            FreeOrderPolicy.NO_MONEY.value ->
                _viewCommands.post(ShowNoMoneyDialogCommand(result.text, result.cabinetUrl))
        }
    }

    private fun onOfferCancelled() {
        _viewCommands.post(ShowProgress(false))
    }
}
