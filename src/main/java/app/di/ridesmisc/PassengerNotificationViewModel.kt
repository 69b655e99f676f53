package app.di.ridesmisc

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import com.github.terrakok.cicerone.Router
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2

/**
 * The passenger's notification settings: the marketing push switch. On a failed change the switch
 * goes back to the stored value.
 */
class PassengerNotificationViewModel(
    private val interactor: ClientOrderComponent,
    private val router: Router
) : BaseViewModel2<PassengerNotificationViewState>(
    PassengerNotificationViewState(interactor.isMarketingPushEnabled())
) {

    fun onBackPressed() {
        router.exit()
    }

    fun setMarketingPushEnabled(isEnabled: Boolean) {
        // Skip the request when the value is unchanged.
        if (isEnabled == interactor.isMarketingPushEnabled()) return
        viewModelScope.launchCatching(
            onStart = { _viewState.modify { copy(isMarketingPushEnabled = isEnabled, isLoading = true) } },
            onError = {
                _viewState.modify { copy(isMarketingPushEnabled = interactor.isMarketingPushEnabled(), isLoading = false) }
            },
            onFinally = { _viewState.modify { copy(isLoading = false) } }
        ) {
            interactor.setMarketingPushEnabled(isEnabled)
        }
    }
}
