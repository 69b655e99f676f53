/*
 * Connects deeplinks and interactor events to navigation and view commands. On creation it
 * prepares the interactor and then posts a command to hide the loader. External deeplinks go to
 * the handler in a coroutine, and internal URIs are parsed into screens for the router. onStart
 * and onStop must be called in pairs, because onStart adds two event subscriptions that only
 * onStop removes.
 */
package app.navigation7

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.common.addTo
import app.coroutines.launchCatching
import app.events.InteractorEvent
import app.geo.LocationAccuracy
import app.interactor.DeeplinkInteractor
import app.navigation.screens.DeeplinkHandler
import app.navigation.screens.DeeplinkParser
import app.navigation.screens.SingletonScreenA
import app.navigation.screens.SingletonScreenC
import app.screens.MainScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import schedulers.AppSchedulers
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2 as BaseViewModel
import com.github.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit

class DeeplinkPresenter(
    private val interactor: DeeplinkInteractor,
    private val router: Router,
    private val internalNavigation: DeeplinkParser,
    private val deeplinkHandler: DeeplinkHandler
) : BaseViewModel<Unit>() {

    /**
     * Holds the onStart subscriptions. Because onStop calls clear rather than dispose, the bag can
     * be reused by the next onStart.
     */
    private var disposables = DisposableBag()

    init {
        viewModelScope.launchCatching {
            interactor.prepare()
            // This runs only after prepare returns, so if prepare throws, the loader is never
            // hidden.
            _viewCommands.post(LoaderHiddenCommand)
        }
    }

    private fun showAccuracyRequest() {
        _viewCommands.post(AccuracyCommand(accuracy = LocationAccuracy.GPS_AND_NETWORK))
    }

    fun handleDeeplink(deeplink: Uri) {
        viewModelScope.launchCatching {
           deeplinkHandler.handleDeeplink(deeplink)
        }
    }

    fun navigateInternal(uri: Uri?) {
        val screen = internalNavigation.parseDeeplink(uri)
        // If the parser returns null, the function returns without navigating.
        router.navigateTo(screen ?: return)
    }

    fun checkAccuracy() {
        if (interactor.needsAccuracy()) {
            showAccuracyRequest()
        }
    }

    fun onStart() {
        // Events are observed on the main thread, so router calls and command posts happen there.
        interactor.observeEvents()
            .observeOn(AppSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is InteractorEvent.OpenOrderForm ->
                        router.navigateTo(MainScreen(null))
                    is InteractorEvent.OpenScreenA ->
                        router.navigateTo(SingletonScreenA.INSTANCE)
                    is InteractorEvent.OpenScreenC ->
                        router.navigateTo(SingletonScreenC.INSTANCE)
                    is InteractorEvent.ShowFailure -> {
                        // Both failure and error events post the same error command.
                        _viewCommands.post(ShowErrorCommand)
                    }
                    is InteractorEvent.ShowError -> {
                        _viewCommands.post(ShowErrorCommand)
                    }
                }
            }
            .addTo(disposables)
        // Retryable errors are handed back to the interactor after a short pause
        interactor.observeEvents()
            .filter { it is InteractorEvent.ShowError && interactor.canRetry() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe { interactor.handle(it) }
            .addTo(disposables)
    }

    /**
     * Without this, every onStart would stack another pair of event subscriptions.
     */
    fun onStop() { disposables.clear() }

    companion object
}
