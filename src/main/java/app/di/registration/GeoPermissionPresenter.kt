/*
 * Drives the registration step that asks for location permission. On first attach it subscribes to
 * permission results, may switch the view to its disabled state at once, and marks the permission
 * screen as shown. Results arrive debounced on the main thread; each one is tracked as an enable
 * or disable click. A grant moves the flow on, while a denial moves it on only when the profile
 * reports a changed city. The enable button either proceeds when permission is already held or
 * asks the view for its enable dialog.
 */
package app.di.registration

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.navdrawer.DrawerPresenter
import app.prefs.AppPreferences
import app.registration2.RegPermissionScreen
import app.registration2.RegistrationFlow2
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppConfiguration
import io.reactivex.rxjava3.disposables.Disposable
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionEvents as PermissionEvent
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import profile.ProfileRepository
import schedulers.AppSchedulers
import java.util.concurrent.TimeUnit

class GeoPermissionPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val analytics: AnalyticsManager,
    private val permissionNotifier: PermissionNotifier,
    private val profileInteractor: ProfileRepository,
    private val appConfiguration: AppConfiguration,
    private val preferences: AppPreferences
) : DrawerPresenter<GeoPermissionView>(interactor, navDrawerController) {

    private var disposable: Disposable? = null

    override val screenKey: String = RegPermissionScreen.screenKey

    protected override fun onFirstAttach() {
        super.onFirstAttach()
        val onPermissionState: (PermissionEvent.PermissionState) -> Unit = {
            trackPermissionClick(it.isGranted)
            if (it.isGranted) {
                proceedNext()
            } else {
                // On denial, nothing happens unless isCityChanged is true, so the user stays on
                // this screen.
                if (profileInteractor.isCityChanged) {
                    proceedNext()
                }
            }
        }

        // Debounce keeps only the last state of a burst: states 200 ms apart yield one callback
        // with the second, 500 ms after it. The subscription goes into the inherited disposables
        // container.
        disposables.add(
            permissionNotifier.observeEvents()
                .ofType(PermissionEvent.PermissionState::class.java)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(onPermissionState)
        )
        if (preferences.isSimplifiedEntranceShowGeoImmediately) {
            // A null view gives null, not false, so with no view attached nothing is shown here.
            if (view?.hasPermission() == false) {
                showGeoPermissionView(false)
            }
        }
        // Runs on every first attach, whatever the permission state.
        appConfiguration.markPermissionScreenShowed()
    }

    fun onEnableClick() {
        // A null view falls to the else branch, where showGeoPermissionView does nothing.
        if (view?.hasPermission() == true) {
            proceedNext()
        } else {
            showGeoPermissionView(true)
        }
    }

    /**
     * Both paths mark geo as shown and send the view event, but only while a view is attached.
     */
    private fun showGeoPermissionView(showDialog: Boolean) {
        view?.let {
            with(it) {
                if (showDialog) {
                    showEnableDialog()
                } else {
                    showDisabledState()
                }
                appConfiguration.markGeoShowed()
                analytics.track(AnalyticsEvent.SIGNIN_GEO_PERMISSION_VIEW)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Leaving this step is done by sending ClearAction to the registration flow.
     */
    private fun proceedNext() {
        interactor.sendAction(RegistrationFlow2.RegistrationAction.ClearAction)
    }

    private fun trackPermissionClick(enabled: Boolean) {
        if (enabled) {
            analytics.track(AnalyticsEvent.SIGNIN_GEO_PERMISSION_ENABLE_CLICK)
        } else {
            analytics.track(AnalyticsEvent.SIGNIN_GEO_PERMISSION_DISABLE_CLICK)
        }
    }
}
