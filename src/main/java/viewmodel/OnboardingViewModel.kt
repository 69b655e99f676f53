package viewmodel

import androidx.lifecycle.ViewModel
import app.result.NavigationResultKey
import app.result.ResultBus

/**
 * The sign-in onboarding sheet: its button's tap goes out on the app's result bus, for the screens
 * that wait for the onboarding to be confirmed.
 */
class OnboardingViewModel(private val resultBus: ResultBus) : ViewModel() {

    fun onButtonClick() {
        resultBus.postResult(NavigationResultKey.GLOBAL_EVENT, this)
    }
}
