/*
 * The three tabs call back through IntercityPage. They read the cities and the date, ask for a
 * city choice through setComment, and learn of changes in two ways: date changes through
 * MonitoringListener, and city changes through the child results RESULT_CITY_FILTER_ORDERS and
 * RESULT_CITY_FILTER_FREE_DRIVERS. The page's @Inject fields are filled in the same step that
 * builds the component, onInitialize. The toolbar's add button opens the add-offer form through
 * the router, and its result comes back through a router result listener.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.common.findChildFragment
import app.common.sendChildFragmentResult
import android.widget.Toast
import app.intercity.DriverIntercityAddOfferScreen
import app.intercity.IntercityComponent
import app.navigation.MenuItem as MenuItem2
import app.navigation.MenuType
import app.offer.RideOffer
import app.intercity.IntercityModule
import app.intercity.IntercityPage
import app.intercity.TabPageChangeListener
import app.monitoring.callbacks.ListCallback
import app.monitoring.callbacks.MonitoringListener
import app.util2.DefaultCurrencyFormatter
import app.util2.TabLayoutMediators
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.view.toolbar.ButtonRootToolbar
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.DriverAppInterCityFreeDriversFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersFragment
import features.FeatureToggler
import ui.pager.RidePagerAdapter as TabsAdapter
import java.util.Date
import javax.inject.Inject

/**
 * Host page of the driver's intercity section: three tabs (my orders, orders, free drivers) share
 * the two cities and the departure date kept here. It builds the IntercityComponent the tabs
 * inject from, and owns the section's navigator while resumed.
 */
class DriverAppInterCityPageFragment : AbstractionFragment(), IntercityPage {

    @Inject
    lateinit var appStructureManager: AppStructureManager

    @Inject
    lateinit var errorHandler: DrawerController

    @Inject
    lateinit var featureToggler: FeatureToggler

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var dispatcher: DrawerController

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var currencyFormatter: DefaultCurrencyFormatter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var userProfileStore: UserProfileStore

    /**
     * Registered as a field initializer, so the registration happens before the fragment is
     * created, as the Activity Result API requires. Every result goes to handleCityResult.
     */
    private val cityChoiceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCityResult(result.resultCode, result.data)
        }

    // The page's own screens (the add-offer form) open among its children: that form injects from the page.
    private val navigator by lazy { FragmentNavigator(requireActivity(), R.id.container, childFragmentManager) }

    /**
     * Null until onInitialize runs and again after onCleanup; getComponent rebuilds it on demand.
     */
    private var component: IntercityComponent? = null
    private var sectorData: DriverAppInterCitySectorData? = null
    /**
     * Null until chosen. With retainInstance these outlive a rebuilt view.
     */
    private var fromCity: CityData? = null
    private var toCity: CityData? = null
    private var selectedDate: Date? = null
    /**
     * View-scoped fields, set again in each onViewCreated.
     */
    private var pager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    override fun getSectorData(): DriverAppInterCitySectorData {
        // The lookup result is cached. A missing sector, or one of another type, leaves sectorData
        // null: the !! below throws NullPointerException, and the next call looks the sector up
        // again.
        if (sectorData == null) {
            sectorData = appStructureManager.getSector("driver", "appintercity") as? DriverAppInterCitySectorData
        }
        return sectorData!!
    }

    /**
     * Builds the component on demand; throws when the host is not a DriverActivity.
     */
    override fun getComponent(): IntercityComponent {
        if (component == null) onInitialize()
        // Also throws NullPointerException when the activity's map component is null.
        return component!!
    }

    override fun onInitialize() {
        // Adds an IntercityModule built with this page to the activity's map component. injectPage
        // then fills this page's @Inject fields.
        component = (activity as? DriverActivity)?.getMapComponent()?.plus(IntercityModule(this))
        component?.injectPage(this)
    }

    override fun onCleanup() {
        // Only the component is dropped. The next getComponent builds a new one and injects the
        // page again.
        component = null
    }

    override fun getSelectedDate(): Date? = selectedDate

    override fun setSelectedDate(date: Date) {
        selectedDate = date
        // Tabs not yet created are absent from tabs(), and tabs that are not MonitoringListener
        // are skipped.
        tabs().forEach { (it as? MonitoringListener)?.onDateChanged() }
    }

    /**
     * Opens the city choice; the tabs name the field in input (for example "driverIntercityOrderFrom").
     */
    override fun setComment(toString: String) {
        // The field name goes out as the activity's input. handleCityResult reads it back from the
        // "input" extra to decide which city to set.
        cityChoiceLauncher.launch(CityChoiceActivity.createIntent(context, toString))
    }

    override fun getFromCity(): CityData? = fromCity

    override fun getToCity(): CityData? = toCity

    override fun resetForm() {
        // Only the date is cleared; the chosen cities stay.
        selectedDate = null
        tabs().forEach { (it as? MonitoringListener)?.onDateCleared() }
    }

    override fun refresh() {
        // Only the tab on screen is refreshed, and only if it is a ListCallback. With no view yet,
        // pager is null and nothing happens.
        pager?.let { (findChildFragment(it.currentItem) as? ListCallback)?.refresh() }
    }

    override fun isValid(): Boolean = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the cities, the date and the component, across
        // configuration changes; the views are still rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appintercity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout: TabLayout = view.findViewById(R.id.tabBar)
        pager = view.findViewById(R.id.pager)
        // The order matches TabPageChangeListener: my orders, orders, free drivers.
        pager?.adapter = TabsAdapter(
            fragment = this,
            items = listOf(
                0 to { DriverAppInterCityMyOrdersFragment() },
                1 to { DriverAppInterCityOrdersFragment() },
                2 to { DriverAppInterCityFreeDriversFragment() }
            )
        )
        tabLayoutMediator = pager?.run {
            // Gives the three titles to the pager's positions in the same order as the adapter.
            // attach fills the tab bar, and onDestroyView detaches it.
            TabLayoutMediators.create(
                this, tabLayout,
                getString(R.string.my_orders), getString(R.string.label_orders), getString(R.string.free_drivers)
            )
        }
        tabLayoutMediator?.attach()
        pageChangeListener?.let { pager?.unregisterOnPageChangeCallback(it) }
        pageChangeListener = TabPageChangeListener(this).also { pager?.registerOnPageChangeCallback(it) }
        val toolbar: ButtonRootToolbar = view.findViewById(R.id.toolbar)
        toolbar.title = appStructureManager.getSectorTitle("driver", "appintercity")
        // The driver publishes a trip offer from the page; each form answers with the server's text (a result
        // listener hears one result).
        toolbar.addMenuItems(MenuItem2(MenuType.Icon(R.drawable.add_icon)) {
            // The listener is set anew on each tap. A result that is not a RideOffer throws
            // ClassCastException.
            router.setResultListener("DriverIntercityAddOfferScreenResult") { onOfferAdded(it as RideOffer) }
            // The form gets the cities as JSON, toCity first; a city not yet chosen goes as null.
            router.navigateTo(DriverIntercityAddOfferScreen(toCity?.let(gson::toJson), fromCity?.let(gson::toJson)))
        })
    }

    /** Shows the server's text and the offers tab, where the new offer stands. */
    private fun onOfferAdded(offer: RideOffer) {
        // An empty text shows no toast.
        if (offer.text.isNotEmpty()) Toast.makeText(requireContext(), offer.text, Toast.LENGTH_LONG).show()
        // Switches without animation, so refresh below reaches the tab now current.
        pager?.setCurrentItem(2, false)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set only while resumed. Cicerone keeps commands sent while no navigator
        // is set and applies them once one is set again.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        // Unhooks the mediator from the views being destroyed; onViewCreated makes a new one.
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }

    /**
     * The tabs show the "From" city from getToCity and the "To" city from getFromCity, so a
     * chosen city is stored the same way round; both tabs are then told to refilter.
     */
    private fun handleCityResult(code: Int, data: Intent?) {
        // A cancel, missing data or a missing extra leaves the cities unchanged and sends no
        // results.
        if (code != Activity.RESULT_OK || data == null || !data.hasExtra("city") || !data.hasExtra("input")) return
        val city = gson.fromJson(data.getStringExtra("city"), CityData::class.java)
        // For example, a city chosen for "driverIntercityOrderFrom" is stored in toCity. An input
        // outside these four names changes no city but still sends both results.
        when (data.getStringExtra("input")) {
            "driverIntercityOrderFrom", "driverIntercityFreedriverFrom" -> toCity = city
            "driverIntercityOrderTo", "driverIntercityFreedriverTo" -> fromCity = city
        }
        // Both results are sent whichever field was chosen.
        sendChildFragmentResult("RESULT_CITY_FILTER_ORDERS")
        sendChildFragmentResult("RESULT_CITY_FILTER_FREE_DRIVERS")
    }

    /**
     * Looks up positions 0 to 2. Tabs the pager has not created are left out, so the list can hold
     * fewer than three.
     */
    private fun tabs(): List<Fragment> = (0..2).mapNotNull { findChildFragment(it) }

    companion object {
        /**
         * The bundle becomes the arguments unchanged; null leaves the fragment without arguments.
         */
        fun newInstance(args: Bundle?) = DriverAppInterCityPageFragment().apply { arguments = args }
    }
}
