/*
 * Hosts the city passenger flow inside a child fragment container. Its dependency component is
 * built once and kept in a ViewModel, then bound to this fragment in onAttach; the presenter comes
 * from an injected provider through a second ViewModel factory. While resumed, a Cicerone
 * navigator is registered. Forward commands for flow-level screens go to the ScreenRouter, and all
 * other commands go to the stock AppNavigator. View commands reach the fragment as a queue that is
 * drained on each change, and they drive location-settings requests and the first navigation once
 * the loader hides.
 */
package com.obsazo.taxi.rides.city.passenger.main.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.ComponentViewModel
import app.ride.ui.CityFragmentListener
import com.obsazo.taxi.rides.city.passenger.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.DeepLinkHandler
import com.obsazo.taxi.rides.core.common.base.ScreenHost
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.ui.loader.LoaderView
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import app.common.getAppComponent
import app.common.setVisibleOrGone
import ride.di.RideComponentProvider
import ride.di.RideNavigationDependencies
import ride.di.RideNavigationDependenciesProvider
import app.city.passenger.CityPassengerFragmentListener
import app.city.passenger.NavigationComponent as DaggerNavigationComponent
import java.util.LinkedList
import javax.inject.Inject
import app.geo.LocationSettingsSource
import app.navigation.screens.AdditionalParamsScreen
import app.navigation.screens.SingletonScreenB as BackScreen
import app.navigation.screens.SingletonScreenA as ResetFlowScreen
import app.navigation.screens.SingletonScreenC as RestoreStateScreen
import app.navigation.screens.ScreenRouter
import app.navigation7.AccuracyCommand
import app.navigation7.DeeplinkPresenter
import app.navigation7.LoaderHiddenCommand
import app.driverorder.convert.DataSourceProvider

/**
 * Acts as its own dependency holder: child screens reach rideNavigationDependencies and
 * searchDriverComponent through the provider interfaces it implements.
 */
class CityPassengerFragment : BaseFragment(),
    RideNavigationDependenciesProvider, BackPressHandler, DeepLinkHandler,
    CityFragmentListener, di.SearchDriverHolder {

    /**
     * Read only inside MainViewModelFactory, so a new presenter is made only when the fragment's
     * ViewModelStore has none; it must be injected before viewModel is first touched.
     */
    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<DeeplinkPresenter>

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var coordinator: ScreenRouter

    /**
     * ViewModelProvider returns the stored instance on later calls, so the same presenter survives
     * view recreation.
     */
    private val viewModel: DeeplinkPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, MainViewModelFactory(this))
            .get(DeeplinkPresenter::class.java)
    }
    /**
     * buildComponent runs only when no ComponentViewModel is stored yet; otherwise the existing
     * component is reused.
     */
    private val component: CityPassengerFragmentListener by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ComponentViewModelFactory(this))
            .get(ComponentViewModel::class.java)
            .component as CityPassengerFragmentListener
    }
    /**
     * Null when there are no arguments or the stored value is not a Uri.
     */
    private val deeplink by lazy { arguments?.get(ARG_DEEPLINK) as? Uri }
    private val navigator: CityPassengerNavigator by lazy { createNavigator() }
    /**
     * At most one location-settings subscription is kept: each AccuracyCommand replaces it, and
     * onPause disposes it.
     */
    private var commandDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    companion object {
        private const val ARG_DEEPLINK = "ARG_DEEPLINK"

        /**
         * The bundle is used as the arguments unchanged, so a deeplink must sit under ARG_DEEPLINK
         * to be picked up.
         */
        fun newInstance(bundle: Bundle?): CityPassengerFragment {
            val fragment = CityPassengerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutRes: Int get() = R.layout.fragment_city_passenger

    override val rideNavigationDependencies: RideNavigationDependencies get() = component

    override fun onAttach(context: Context) {
        // Reading component here, before super.onAttach, forces the component to be built and
        // bound before anything else in the lifecycle runs.
        component.bindFragment(this)
        super.onAttach(context)
    }

    /**
     * Only the fragment currently in the container is asked. If it is absent or is not a
     * BackPressHandler, the result is false.
     */
    override fun onBackPressed(): Boolean =
        (childFragmentManager.findFragmentById(R.id.fragment_container) as? BaseFragment)
            ?.let { it as? BackPressHandler }
            ?.onBackPressed()
            ?: false

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ScreenHost)?.releaseSoftInputMode()
    }

    override fun onPause() {
        // Without a navigator, Cicerone holds commands and replays them when onResume sets the
        // navigator again.
        navigatorHolder.removeNavigator()
        commandDisposable?.dispose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
        // Runs after the navigator is set; the result comes back as an AccuracyCommand.
        viewModel.checkAccuracy()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ScreenHost)?.requestSoftInputMode(50)
        // Bound to viewLifecycleOwner, so commands queued while the view is gone wait in the queue
        // until the next view observes it.
        viewModel.viewCommands.observe(viewLifecycleOwner, CommandQueueObserver(::handleViewCommands))
    }

    override fun onDeeplink(deeplink: Uri) {
        viewModel.handleDeeplink(deeplink)
    }

    /**
     * Handles only AccuracyCommand and LoaderHiddenCommand; any other command is dropped.
     */
    private fun handleViewCommands(command: ViewCommand) {
        val accuracyCommand = command as? AccuracyCommand
        if (accuracyCommand != null) {
            // The request is made only when the activity implements LocationSettingsSource.
            val listener = activity as? LocationSettingsSource
            listener?.run {
                commandDisposable?.dispose()
                commandDisposable = accuracyCommand
                    .run { getLocationSettingsFor(accuracy) }
                    .subscribe()
            }
        } else if (command is LoaderHiddenCommand) {
            view?.findViewById<LoaderView>(R.id.loader)
                ?.run { setVisibleOrGone(false) }
            with(childFragmentManager) {
                // The initial screen is opened only when the container is empty. For example,
                // after recreation the restored child stays in place instead of being replaced.
                // navigateInternal can receive a null deeplink.
                if (fragments.isEmpty()) {
                    viewModel.navigateInternal(deeplink)
                }
            }
        }
    }

    private fun createNavigator() = CityPassengerNavigator(
        this,
        requireActivity(),
        R.id.fragment_container,
        childFragmentManager
    )

    /**
     * Also stores dataSources and rideDependencies so that searchDriverComponent can reuse them
     * rather than search again.
     */
    private fun buildComponent(): CityPassengerFragmentListener {
        val appComponent = getAppComponent()

        // Data sources, then ride dependencies: each from the nearest parent fragment, then activity, then application
        val dataSources = findProvider<DataSourceProvider>().dataSources
        this.dataSources = dataSources
        val rideDependencies = findProvider<RideComponentProvider>().rideDependencies
        this.rideDependencies = rideDependencies

        return DaggerNavigationComponent.builder()
            .setNetworkComponent(appComponent)
            .setTariffComponent(dataSources)
            .setAppComponent(rideDependencies)
            .build()
    }

    /**
     * Walks the whole fragment tree depth-first. It dismisses showing dialogs while allowing state
     * loss, so the call does not fail after state is saved. It descends only into added fragments.
     */
    private fun dismissDialogs(fm: FragmentManager) {
        for (fragment in fm.fragments) {
            if (fragment is DialogFragment) {
                fragment.dialog?.apply {
                    if (isShowing) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
            if (fragment.isAdded) {
                dismissDialogs(fragment.childFragmentManager)
            }
        }
    }

    private class MainViewModelFactory(
        private val fragment: CityPassengerFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns the presenter, so it serves only the
            // DeeplinkPresenter request.
            return fragment.viewModelProvider.get() as T
        }
    }

    private class ComponentViewModelFactory(
        private val fragment: CityPassengerFragment
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass, like MainViewModelFactory.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ComponentViewModel(fragment.buildComponent()) as T
    }

    // Hands every queued command to the handler once, emptying the queue
    private class CommandQueueObserver(
        private val command: ViewCommand.() -> Unit
    ) : Observer<LinkedList<ViewCommand>> {

        override fun onChanged(t: LinkedList<ViewCommand>) {
            drainQueue(t)
        }

        /**
         * poll returns null once the queue is empty, which ends the loop. For example, the queue
         * [A, B] runs A, then B, and is left empty, so no command is handled twice.
         */
        private fun drainQueue(t: LinkedList<ViewCommand>) {
            do {
                val event = t.poll()
                event?.command()
            } while (event != null)
        }
    }

    class CityPassengerNavigator(
        private val fragment: CityPassengerFragment,
        activity: FragmentActivity,
        containerId: Int,
        fragmentManager: FragmentManager
    ) : com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId, fragmentManager) {

        // Flow screens go to the coordinator, everything else to the base navigator
        override fun applyCommand(command: Command) {
            // Only Forward carries a screen; for every other command, screen is null and it falls
            // through to super.
            val screen = (command as? Forward)?.screen
            if (screen is ResetFlowScreen) {
                // Open dialogs anywhere in the child tree are closed before the flow is reset.
                fragment.dismissDialogs(fragment.childFragmentManager)
                fragment.coordinator.resetFlow()
            } else if (screen is RestoreStateScreen) {
                fragment.coordinator.restoreState(fragment.arguments)
            } else if (screen is BackScreen) {
                fragment.coordinator.navigateBack()
            } else if (screen is AdditionalParamsScreen) {
                // The screen's own params map is changed in place, and any existing source_screen
                // value is overwritten.
                fragment.coordinator.navigateWithParams(screen.additionalParams.apply { put("source_screen", "order_form") })
            } else {
                super.applyCommand(command)
            }
        }
    }

    // The inputs the city flow's component was built from; the driver search screen, a child of this flow,
    // builds its own component from the same three.
    private var dataSources: app.driverorder.convert.DataSources? = null
    /**
     * Stays null until buildComponent runs.
     */
    private var rideDependencies: ride.di.RideDependencies? = null
    /**
     * Falls back to searching the providers again if buildComponent has not filled the cached
     * fields.
     */
    private val searchDriverComponent by lazy(LazyThreadSafetyMode.NONE) {
        app.searchdriver.di.SearchDriverComponent.factory().create(
            getAppComponent(),
            dataSources ?: findProvider<DataSourceProvider>().dataSources,
            rideDependencies ?: findProvider<RideComponentProvider>().rideDependencies
        )
    }

    // The nearest parent fragment, then the activity, then the application that provides T. If none does, the final
    // cast throws ClassCastException.
    private inline fun <reified T> findProvider(): T {
        // Climbs the parent fragments until one is a T or the top is reached.
        var parent = parentFragment
        while (parent != null && parent !is T) {
            parent = parent.parentFragment
        }
        // For example, with no parent providing T and an activity that does, the activity is
        // returned; if neither does, the application context is cast.
        return parent as T? ?: (activity as? T) ?: (requireContext().applicationContext as T)
    }

    /**
     * Returns the same lazily created component on every call.
     */
    override fun searchDriverComponent(): app.searchdriver.di.ClientSearchDriverComponent = searchDriverComponent
}
