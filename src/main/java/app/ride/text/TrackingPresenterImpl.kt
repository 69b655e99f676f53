/*
 * Keeps the set of active tracking purposes, changing it by one per handleAction call, and holds a
 * single location subscription while that set is non-empty, finishing the view once it empties.
 * Every accepted call also refreshes the view's title and subtitle from the interactor. attachView
 * must run first, because view is lateinit and any earlier access throws.
 */
package app.ride.text

import app.coroutines.CoroutineContextProvider
import app.coroutines.launchCatching
import features.FeatureToggler
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import feedback.vibration.SoundVibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class TrackingPresenterImpl(private val app: MainApplication,
                            private val user: UserProfileStore,
                            private val config: AppConfiguration,
                            private val interactor: TrackingInteractor,
                            private val audioPlayer: SoundVibrator,
                            private val coroutineContextProvider: CoroutineContextProvider,
                            private val featureToggler: FeatureToggler) : TrackingPresenter {

    private lateinit var view: TrackingView

    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    private val scope by lazy { createScope() }
    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + coroutineContextProvider.ioContext)
    }

    private val purposes = hashSetOf<String>()

    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Runs on every location emission, so a user who stops being a driver closes the view at the
     * next fix.
     */
    private fun finishIfLoggedOut() {
        if (!user.isDriver()) {
            view.finish()
        }
    }

    private fun notifyView(){
        val paramsBuilder = interactor.createParams()
        // When enabled, the suspending dialog is shown inside the scope; otherwise showMessage
        // runs directly on the caller's thread.
        if(featureToggler.isEnabled()) {
            scope.launchCatching {
                view.showDialog(paramsBuilder.title, paramsBuilder.subtitle)
            }
        } else {
            view.showMessage(paramsBuilder.title, paramsBuilder.subtitle)
        }
    }

    /**
     * Cancels the presenter's scope and the interactor's scope; the location subscription is
     * disposed only in onDestroy.
     */
    override fun stop() {
        scope.cancel()
        interactor.stop()
    }

    override fun handleAction(action: String?, purpose: String?) {
        // Only a call where both values are null or blank is ignored; a blank action with a
        // purpose still removes that purpose.
        if (action.isNullOrBlank() && purpose.isNullOrBlank()) {
            return
        }
        notifyView()
        when (action) {
            TrackingPresenter.ACTION_START_FOREGROUND -> purposes.add(purpose!!)
            else -> if (purpose != null) purposes.remove(purpose)
        }
        // Example: starting "a", then starting "b", then stopping "a" leaves {b} and resubscribes
        // with it; stopping "b" empties the set and finishes the view.
        if (purposes.isNotEmpty()) {
            subscription?.dispose()
            // Errors are only logged; the empty error consumer keeps them from reaching RxJava's
            // global error handler.
            subscription = interactor.trackLocation(purposes)
                    .doOnError(timber.log.Timber.Forest::e)
                    .subscribe({
                        finishIfLoggedOut()
                    }, { })
        } else {
            view.finish()
        }
    }

    override fun attachView(view: TrackingView) {
        this.view = view
    }

    override fun onDestroy() {
        subscription?.dispose()
        compositeDisposable.dispose()
    }
}
