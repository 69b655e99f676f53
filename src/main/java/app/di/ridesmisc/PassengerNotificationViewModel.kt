package app.di.ridesmisc

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import com.github.terrakok.cicerone.Router
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/** The passenger's notification screen: the marketing-push switch and whether a change is in flight. */
data class PassengerNotificationViewState(
    val isMarketingPushEnabled: Boolean,
    val isLoading: Boolean = false
) : ViewState

/**
 * A switch change goes to the server; the switch shows the stored value again when the request
 * fails.
 */
class PassengerNotificationViewModel(
    private val data: ClientOrderComponent,
    private val router: Router
) : BaseViewModel2<PassengerNotificationViewState>(PassengerNotificationViewState(data.isMarketingPushEnabled())) {

    fun onBackPressed() {
        router.exit()
    }

    fun setMarketingPushEnabled(enabled: Boolean) {
        if (enabled == data.isMarketingPushEnabled()) return
        viewModelScope.launchCatching(
            onStart = { _viewState.modify { copy(isLoading = true) } },
            onSuccess = { _viewState.modify { copy(isMarketingPushEnabled = enabled) } },
            onError = { _viewState.modify { copy(isMarketingPushEnabled = data.isMarketingPushEnabled()) } },
            onFinally = { _viewState.modify { copy(isLoading = false) } }
        ) {
            data.setMarketingPushEnabled(enabled)
        }
    }
}
