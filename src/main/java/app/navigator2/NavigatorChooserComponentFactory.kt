/*
 * Wires the navigator chooser's two screens to app-wide services through a component built per
 * create() call. Factory.create wraps the app component in a ComponentImpl. That component builds
 * its transitions, interactor and intents lazily and keeps them. Each injection then installs a
 * view-model factory on its fragment, and the fragment builds its own view models from those kept
 * objects plus services read from the app component on each call.
 */
package app.navigator2

import app.di.provider.DriverNavigatorTransitions
import app.di2.AppComponent
import app.geo.MapNavigationIntents
import app.navigator3.CompositeServiceFactory
import app.navigator3.SingleServiceFactory
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.LaunchNavigatorDialogFlowFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserOptionsFragment
import javax.inject.Provider
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserViewModel as DialogViewModel
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserViewModel as OptionsViewModel

/**
 * The navigator chooser component, as Dagger would build it: both screens share one store of
 * remembered navigators and one set of navigator intents, read from the app component.
 */
object NavigatorChooserComponentFactory {

    @JvmStatic
    fun factory(): NavigatorChooserComponent.Factory = Factory()

    private class Factory : NavigatorChooserComponent.Factory {
        // Each call gives a separate component, so the lazily kept values below are shared only
        // among fragments injected through that same component.
        override fun create(coreProvider: AppComponent): NavigatorChooserComponent =
            ComponentImpl(checkNotNull(coreProvider))
    }

    private class ComponentImpl(private val core: AppComponent) : NavigatorChooserComponent {
        /**
         * Built on first use and then kept; the interactor below and every composite service for
         * the options screen take this same transitions object.
         */
        private val transitions by lazy { DriverNavigatorTransitions(core.getLogger()) }
        private val navigatorInteractor by lazy { SingleServiceFactory.newInstance(transitions) }
        private val navigationIntents by lazy {
            MapNavigationIntents(core.getContext().packageManager, core.getLocationSource()::resolveActivities)
        }

        override fun injectOptionsFragment(fragment: NavigatorChooserOptionsFragment) {
            fragment.viewModelProvider = object : OptionsViewModel.NavigatorChooserViewModelFactory {
                // A new view model per call, each with its own composite service built at that
                // moment, while the interactor and intents stay the component's kept ones.
                override fun create(showIntegratedHint: Boolean) = OptionsViewModel(
                    showIntegratedHint,
                    navigatorInteractor,
                    CompositeServiceFactory.newInstance(
                        transitions, navigationIntents, core.getSocketClient(), core.getLocationSource()
                    ),
                    core.getRouter2(),
                )
            }
        }

        override fun injectDialogFlowFragment(fragment: LaunchNavigatorDialogFlowFragment) {
            // Each get() builds a new dialog view model over the kept interactor and intents, with
            // the socket client, location source and cache store read from the app component at
            // that call.
            fragment.viewModelProvider = Provider {
                DialogViewModel(
                    navigatorInteractor,
                    navigationIntents,
                    core.getSocketClient(),
                    core.getLocationSource(),
                    core.getCacheStore(),
                )
            }
        }
    }
}
