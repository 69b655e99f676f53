/*
 * Runs the choose-address-on-map flow: it builds the DI component, injects itself, and on a fresh
 * start places a ChooseAddressOnMapFragment with fade transitions into its container. While
 * resumed it receives relay events on the main thread and turns their codes into a Selected
 * result, a map clear, or a back step. Back and close first pop the child back stack, and if
 * nothing is popped they post a Cancelled result keyed by the address type. The component is
 * exposed so that children can inject from it, and the holder is reset when the fragment finishes.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.ui

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.transition.Fade
import androidx.transition.Transition
import app.address.model.AddressWrapper
import app.chooseaddress.RideMapView
import app.di.address.AddressMapComponent
import app.di.address.AddressMapComponentHolder
import app.di.address.ComponentProvider
import app.result.NavigationResultKey
import app.result.ResultBus
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.choose_address_map.ui.choose.ChooseAddressOnMapFragment
import chooseaddressmap.R
import com.obsazo.taxi.rides.feature.choose_address_map.domain.AddressOnMapResult as AddressSelectionResult
import androidx.core.os.bundleOf
import onboarding.events.OnboardingEventRelay

class ChooseAddressOnMapFlowFragment : BaseFragment(), BackPressHandler, ComponentProvider {

    /**
     * Assigned in initComponent before super.onCreate, so child fragments that read it through
     * ComponentProvider find it already set.
     */
    override lateinit var component: AddressMapComponent
        private set

    override val layoutRes = R.layout.new_feature_choose_address_map_flow_fragment

    /**
     * Read once from the arguments, and DEPARTURE is used when the key is missing or holds another
     * type; initComponent uses it before super.onCreate, which works because newInstance sets the
     * arguments.
     */
    private val addressType: AddressType by lazy {
        arguments?.get(ADDRESS_TYPE_KEY) as? AddressType ?: AddressType.DEPARTURE
    }

    /**
     * newInstance accepts a null location, which is stored as null here and replaced by a default
     * Location().
     */
    private val location: Location by lazy {
        arguments?.get(LOCATION_KEY) as? Location ?: Location()
    }

    private val overriddenTitle: String? by lazy {
        arguments?.get(OVERRIDDEN_TITLE_KEY) as? String
    }

    private val disablePickupPoints: Boolean by lazy {
        arguments?.get(DISABLE_PICKUP_POINTS) as? Boolean ?: false
    }

    /**
     * Both dependencies are filled by component.injectFlowFragment in onCreate, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigationResultDispatcher: ResultBus
    lateinit var chooseAddressOnMapController: OnboardingEventRelay

    /**
     * Holds the event subscription only from onResume to onPause.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because child fragments restored there attach and ask
        // this fragment for its component.
        initComponent()
        super.onCreate(savedInstanceState)
        // After recreation the restored child is kept, so this avoids adding a second one on top
        // of it.
        if (childFragmentManager.fragments.isEmpty()) {
            val fragment = ChooseAddressOnMapFragment.newInstance(overriddenTitle, disablePickupPoints).apply { applyTransitions() }
            childFragmentManager.commit {
                replace(R.id.choose_address_map_container, fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and disposing in onPause means events sent while the fragment is paused
        // are not handled by it.
        disposable = chooseAddressOnMapController.events
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleResult)
    }

    override fun onPause() {
        disposable?.dispose()
        super.onPause()
    }

    /**
     * Codes other than 0, 1 and 2 are ignored.
     */
    private fun handleResult(result: Pair<Int, AddressWrapper?>) {
        when (result.first) {
            // address applied
            0 -> {
                onAddressSelected(result.second)
            }

            // map reset
            1 -> {
                resetMapFragment()
            }

            // closed
            2 -> {
                dispatchAddressSelectionBack()
            }
        }
    }

    private fun onAddressSelected(address: AddressWrapper?) {
        navigationResultDispatcher.postResult(
            resultKey = NavigationResultKey.ADDRESS_SELECTION,
            result = AddressSelectionResult.Selected(addressType, address!!.address)
        )
    }

    /**
     * popBackStackImmediate returns false when the child back stack is empty, and only then is the
     * whole flow cancelled.
     */
    private fun dispatchAddressSelectionBack() {
        if (!childFragmentManager.popBackStackImmediate()) {
            navigationResultDispatcher.postResult(
                resultKey = NavigationResultKey.ADDRESS_SELECTION,
                result = AddressSelectionResult.Cancelled(addressType)
            )
        }
    }

    /**
     * Nothing happens if the container is empty or its fragment is not a RideMapView.
     */
    private fun resetMapFragment() {
        (findMapFragment() as? RideMapView)?.clearMap()
    }

    private fun findMapFragment(): BaseFragment? {
        return childFragmentManager.findFragmentById(
            R.id.choose_address_map_container,
        ) as? BaseFragment
    }

    private fun initComponent() {
                component = AddressMapComponentHolder.provide(
            coreProvider = coreProvider,
            addressType = addressType,
            location = location,
                    )
        component.injectFlowFragment(this)
        }

    /**
     * The press is reported as consumed in both branches, so the host never handles it itself.
     */
    override fun onBackPressed(): Boolean {
        if (!childFragmentManager.popBackStackImmediate()) {
            navigationResultDispatcher.postResult(
                resultKey = NavigationResultKey.ADDRESS_SELECTION,
                result = AddressSelectionResult.Cancelled(addressType)
                    )
                }
        return true
            }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing() decides this, so a destroy that is not a finish leaves the holder's state
        // untouched.
        if (isFinishing()) AddressMapComponentHolder.reset()
    }

    /**
     * The exit fade lasts 100 ms and the enter fade waits 100 ms, so the outgoing screen has faded
     * out by the time the incoming one starts fading in, which ends at 200 ms.
     */
    private fun Fragment.applyTransitions() {
        enterTransition = createEnterTransition()
        reenterTransition = createEnterTransition()
        exitTransition = createExitTransition()
        returnTransition = createExitTransition()
    }

    /**
     * Each call builds a new Fade, so every transition slot gets its own instance; only the shared
     * interpolator is reused.
     */
    private fun createEnterTransition(): Transition {
        return Fade().apply {
            setDuration(100)
            setInterpolator(Companion.interpolator)
            setStartDelay(100)
        }
    }

    private fun createExitTransition(): Transition {
        return Fade().apply {
            setDuration(100)
            setInterpolator(Companion.interpolator)
        }
    }

    companion object {
        private const val ADDRESS_TYPE_KEY = "ADDRESS_TYPE_KEY"
        private const val LOCATION_KEY = "LOCATION_KEY"
        private const val OVERRIDDEN_TITLE_KEY = "OVERRIDDEN_TITLE_KEY"
        private const val DISABLE_PICKUP_POINTS = "DISABLE_PICKUP_POINTS"

        private val interpolator = AccelerateDecelerateInterpolator()

        /**
         * The arguments built here are the only source for the lazy properties above, so a
         * fragment created any other way falls back to every default.
         */
        fun newInstance(
            addressType: AddressType,
            location: Location?,
            overriddenTitle: String?,
            disablePickupPoints: Boolean,
        ) = ChooseAddressOnMapFlowFragment().apply {
            arguments = bundleOf(
                ADDRESS_TYPE_KEY to addressType,
                LOCATION_KEY to location,
                OVERRIDDEN_TITLE_KEY to overriddenTitle,
                DISABLE_PICKUP_POINTS to disablePickupPoints
            )
        }
    }
}
