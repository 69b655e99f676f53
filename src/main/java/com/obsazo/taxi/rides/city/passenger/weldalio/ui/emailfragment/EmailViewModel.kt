/*
 * Backs the email screen: checks the typed address, looks up a profile for it and saves that
 * profile's email, reporting each outcome as queued view commands for the fragment to drain.
 * Skipping posts a close result on the result bus instead.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import app.common.isValidEmail
import app.coroutines.launchCatching as launchSafe
import app.events.DismissCommand
import app.events.WeldaLioParams
import app.events.LoadingCommand
import app.events.NoOpCommand
import app.events.ShowEmailValidationError
import app.events.ShowErrorSnackbarCommand
import app.result.NavigationResultKey
import app.result.ResultBus
import app.result.StringRes
import tracking.AnalyticsTracker
import email.profile.EmailProfileService
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioAction
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class EmailViewModel @AssistedInject constructor(
    @Assisted private val params: WeldaLioParams,
    private val analyticsManager: AnalyticsTracker,
    private val interactor: EmailProfileService,
    private val navigationResultDispatcher: ResultBus
) : BaseViewModel2<ViewState>() {

    @AssistedFactory
    interface Factory {
        fun create(params: WeldaLioParams): EmailViewModel
    }

    init {
        analyticsManager.trackScreenShown()
    }

    private fun showLoading() {
        _viewCommands.append(LoadingCommand(true))
    }

    /**
     * Failure path of launchSafe: hides loading and shows a generic snackbar but queues no
     * DismissCommand.
     */
    private fun onLoadError(it: Throwable) {
        _viewCommands.append(LoadingCommand(false))
        _viewCommands.append(ShowErrorSnackbarCommand())
    }

    fun submitEmail(email: String) {
        analyticsManager.trackAddEmailClicked()
        // An invalid address is reported on the field and never reaches the service.
        if (!email.isValidEmail()) {
            _viewCommands.append(ShowEmailValidationError(StringRes.errorInvalidEmail))
            return
        }
        fetchAndSaveEmail(email)
    }

    private fun fetchAndSaveEmail(email: String) {
        viewModelScope.launchSafe(
            onStart = { showLoading() },
            onError = { onLoadError(it) }
        ) {
            val id = interactor.getProfile(email)?.email
            // On success the queue gets NoOpCommand, DismissCommand, LoadingCommand(false); a null
            // or blank email gives a snackbar in place of NoOpCommand, then the same two.
            if (id.isNullOrBlank()) {
                _viewCommands.append(ShowErrorSnackbarCommand())
            } else {
                interactor.updateEmail(id)
                _viewCommands.append(NoOpCommand.INSTANCE)
            }
            _viewCommands.append(DismissCommand.INSTANCE)
            _viewCommands.append(LoadingCommand(false))
        }
    }

    fun onSkip() {
        // Only hides the keyboard and posts Close; leaving the screen is up to the reader of that
        // result.
        _viewCommands.append(DismissCommand.INSTANCE)
        navigationResultDispatcher.postResult(
            NavigationResultKey.EMAIL_EXPERIMENT,
            WeldaLioAction.Close(params.weldaLioCase)
        )
    }
}
