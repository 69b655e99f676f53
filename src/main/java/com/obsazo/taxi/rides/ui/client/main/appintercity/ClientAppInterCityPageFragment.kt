/*
 * Hosts three tabbed child pages in a ViewPager2 and keeps the filter state they share: departure
 * city, destination city, departure date and current order. Pages read that state through the
 * properties this class overrides, and pages 0 and 1 are told about changes through
 * MonitoringListener callbacks. The Dagger subcomponent comes from the host ClientActivity the
 * first time getComponent runs, and that injection fills the lateinit fields. Offer, tab, deeplink
 * and done-dialog arguments are removed once handled, so they are not applied twice. City picks
 * come back from CityChoiceActivity and reach the pages as child fragment results.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.emptyString
import app.common.findChildFragment
import app.common.finishFlow
import app.common.intOrZero
import app.common.longOrZero
import app.common.sendChildFragmentResult
import app.common.setChildFragmentResultListener
import app.common.setPaddingTop
import app.navigation.BackHandler
import app.navigation.MenuItem as MenuItem2
import app.navigation.MenuType
import app.di.appintercity.ClientAppInterCityComponent
import app.di.appintercity.ClientAppInterCityPageChangeListener
import app.di.appintercity.ClientAppInterCityProvider
import app.di.appintercity.ClientAppInterCityView
import app.monitoring.callbacks.ListCallback
import app.monitoring.callbacks.MonitoringListener
import app.monitoring.callbacks.OrderFormHost
import app.util2.TabLayoutMediators
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.view.toolbar.ButtonRootToolbar
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileActivity
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.AddOrderContract
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.ClientAppInterCityAddOrderFragment
import com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversFragment
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.ClientAppInterCityMyOrdersFragment
import com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity
import com.obsazo.taxi.rides.ui.common.dialogs.OrderAddedDialog
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
import logging.Logger as Logger2
import ui.pager.RidePagerAdapter as TabsAdapter
import java.util.Date
import javax.inject.Inject

class ClientAppInterCityPageFragment : AbstractionFragment(),
    ClientAppInterCityView,
    ListCallback,
    OrderFormHost,
    BackPressHandler {

    /**
     * The injected fields below are set only by injectPageFragment in onInitialize; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var backNavigationManager: BackHandler

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created; results go to handleCityResult.
     */
    private val cityChoiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCityResult(result.resultCode, result.data)
        }

    private val disposables = CompositeDisposable()
    /**
     * Built on each read because requireActivity() throws before attach and the activity may be
     * recreated while this instance is retained. It is read in onResume.
     */
    private val navigator: FragmentNavigator
        get() = FragmentNavigator(requireActivity(), R.id.container)

    /**
     * Null until onInitialize runs and again after onCleanup; getComponent rebuilds it on demand.
     */
    private var clientComponent: ClientAppInterCityComponent? = null
    private var selectedFromCity: CityData? = null
    private var selectedToCity: CityData? = null
    private var departureDate: Date? = null
    private var orderData: OrdersData? = null
    /**
     * Cache for getSector, filled on the first successful lookup.
     */
    private var _sector: ClientAppInterCitySectorData? = null
    private var tenderData: TenderData? = null
    /**
     * The view references below are replaced in onViewCreated each time the view is rebuilt.
     */
    private var pager: ViewPager2? = null
    private var pagerAdapter: FragmentStateAdapter? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    override val fromCity: CityData?
        get() = selectedFromCity

    override val toCity: CityData?
        get() = selectedToCity

    /**
     * Reads the pager's current page; intOrZero handles a null pager.
     */
    override val tabIndex: Int
        get() = pager?.currentItem.intOrZero()

    /**
     * The driver and the whole offer are each sent as Gson JSON under "driver" and "offer", with
     * type "intercity".
     */
    override fun showOffer(offerData: OfferData) {
        val intent = Intent()
        val act = hostActivity
        if (act != null) intent.setClass(act, DriverProfileActivity::class.java)
        intent.putExtra("type", "intercity")
        intent.putExtra("driver", gson.toJson(offerData.driverData))
        intent.putExtra("offer", gson.toJson(offerData))
        startActivity(intent)
    }

    /**
     * The tender goes to DorlaNorDriverActivity as a single Gson JSON extra under "tender".
     */
    override fun setTender(tender: TenderData) {
        val intent = Intent()
        val act = hostActivity
        if (act != null) intent.setClass(act, DorlaNorDriverActivity::class.java)
        intent.putExtra("tender", gson.toJson(tender))
        startActivity(intent)
    }

    override fun setDriver(driver: DriverData) {
        val intent = Intent()
        val act = hostActivity
        if (act != null) intent.setClass(act, DriverProfileActivity::class.java)
        intent.putExtra("type", "intercity")
        intent.putExtra("driver", gson.toJson(driver))
        startActivity(intent)
    }

    /**
     * Only indexes below 3 are used, matching the three adapter pages, so 5 is ignored. The
     * transform request is posted so it runs after the non-animated jump.
     */
    override fun selectTab(tabIndex: Int) {
        if (tabIndex < 3) {
            pager?.setCurrentItem(tabIndex, false)
            pager?.post { pager?.requestTransform() }
        }
    }

    /**
     * The field is set before the pages are notified, so listeners that read fromCity see the new
     * value. Only pages 0 and 1 are notified, and a page that is missing or is not a
     * MonitoringListener is skipped by the safe cast.
     */
    override fun setFromCity(city: CityData?) {
        selectedFromCity = city
        pageIndices().forEach { index ->
            (childAt(index) as? MonitoringListener)?.onFromCityChanged()
        }
    }

    override fun setToCity(city: CityData?) {
        selectedToCity = city
        pageIndices().forEach { index ->
            (childAt(index) as? MonitoringListener)?.onToCityChanged()
        }
    }

    override val date: Date? get() = departureDate

    /**
     * Same pattern as setFromCity: store the date first, then notify pages 0 and 1.
     */
    override fun setDate(date: Date) {
        departureDate = date
        pageIndices().forEach { index ->
            (childAt(index) as? MonitoringListener)?.onDateChanged()
        }
    }

    /**
     * Stores the order without notifying any page; pages read it later through order.
     */
    override fun setOrder(data: OrdersData?) {
        orderData = data
    }

    override val order: OrdersData? get() = orderData

    /**
     * Shows the order-added dialog, passing these args through as its arguments.
     */
    override fun restoreState(args: Bundle) {
        val dialog = OrderAddedDialog()
        dialog.arguments = args
        dialog.show(childFragmentManager, "orderAddedDialog")
    }

    /**
     * Only page 0 is asked to clear its selection.
     */
    override fun clearSelection() {
        (childAt(0) as? AddOrderContract.AddOrderView)?.clearSelection()
    }

    /**
     * Clears only the date; both selected cities are kept.
     */
    override fun resetState() {
        departureDate = null
        pageIndices().forEach { index ->
            (childAt(index) as? MonitoringListener)?.onDateCleared()
        }
    }

    /**
     * A lookup that returns null or another sector type leaves the cache empty, and the !! then
     * throws NullPointerException. A later call tries the lookup again.
     */
    override fun getSector(): ClientAppInterCitySectorData {
        if (_sector == null) {
            _sector = appStructure.getSector(
                "client",
                "appintercity"
            ) as? ClientAppInterCitySectorData
        }
        return _sector!!
    }

    /**
     * Lazily runs onInitialize, so callers get a component even before the lifecycle has
     * initialized one.
     */
    override fun getComponent(): ClientAppInterCityComponent? {
        if (clientComponent == null) onInitialize()
        return clientComponent
    }

    /**
     * If the activity is not a ClientActivity, the component stays null, injection is skipped and
     * the lateinit fields remain unset.
     */
    protected override fun onInitialize() {
        clientComponent =
            (activity as? ClientActivity)?.requireClientComponent()
                ?.createSubcomponent(ClientAppInterCityProvider(this))
        clientComponent?.injectPageFragment(this)
    }

    /**
     * Drops the component; the next getComponent call rebuilds it and injects again.
     */
    protected override fun onCleanup() {
        clientComponent = null
    }

    /**
     * The instance is retained across configuration changes, so the state fields survive while the
     * view fields are rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    /**
     * The offer is handled first, so its "data" key is already gone when handleTabArgs calls
     * handleOfferData again.
     */
    override fun handleArguments(args: Bundle) {
        super.handleArguments(args)
        handleOfferData(args)
        handleDoneDialogArgs(args)
        handleTabArgs(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appintercity, container, false)
    }

    /**
     * tabLayout!! throws if the layout has no tabBar. The three titles match the three adapter
     * pages in order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout: TabLayout? = view.findViewById(R.id.tabBar)
        pager = view.findViewById(R.id.pager)
        pagerAdapter = createAdapter()
        pager?.adapter = pagerAdapter
        tabLayoutMediator = pager?.run {
            TabLayoutMediators.create(this, tabLayout!!, *buildTabTitles())
        }
        tabLayoutMediator?.attach()
        // Registered after the adapter is set, so the listener observes the new pager.
        registerPageChangeListener()
        val toolbar: ButtonRootToolbar = view.findViewById(R.id.toolbar)
        toolbar.addMenuItems(MenuItem2(MenuType.Icon(R.drawable.ic_toolbar_share)) { shareAppText() })
        toolbar.title = appStructure.getSectorTitle(
            "client",
            "appintercity"
        )
        toolbar.setNavigationIcon(backNavigationManager.titleResId)
        toolbar.setNavigationOnClickListener { handleBack() }
        // The share item is hidden when the config is null, the text is empty, or the URL is
        // empty. For example, shareText "" hides it, while a null shareText with a non-empty URL
        // leaves it visible.
        val shareConfig = getSector().config
        when {
            shareConfig == null -> toolbar.menu.findItem(R.id.action_share).isVisible = false
            shareConfig.shareText?.isEmpty() == true -> toolbar.menu.findItem(R.id.action_share).isVisible = false
            shareConfig.getShareUrl(user.getUserId().longOrZero())?.isEmpty() == true ->
                toolbar.menu.findItem(R.id.action_share).isVisible = false
        }
        // On a fresh start the cities come from the cached tender for this sector. With no tender,
        // the departure city is the user's city. A tender without a driver sets only the departure
        // city, and one with a driver sets both cities.
        if (savedInstanceState == null) {
            tenderData = hostActivity?.let { ActualOrdersTenderCache.getInstance(it) }
                ?.getActualTender(getSector().name)
            when (tenderData) {
                null -> selectedFromCity = user.getCity()
                else -> if (tenderData?.driverData == null) {
                    selectedFromCity = tenderData?.ordersData?.city
                } else {
                    selectedFromCity = tenderData?.ordersData?.city
                    selectedToCity = tenderData?.ordersData?.toCity
                }
            }
        } else {
            // Parses the JSON strings written by onSaveInstanceState under the same keys; a
            // missing key leaves the field unchanged.
            if (savedInstanceState.containsKey(CITY_FROM)) {
                selectedFromCity = gson.fromJson(savedInstanceState.getString(CITY_FROM), CityData::class.java)
            }
            if (savedInstanceState.containsKey(CITY_TO)) {
                selectedToCity = gson.fromJson(savedInstanceState.getString(CITY_TO), CityData::class.java)
            }
            if (savedInstanceState.containsKey(DEPARTURE_DATE)) {
                departureDate = gson.fromJson(savedInstanceState.getString(DEPARTURE_DATE), Date::class.java)
            }
        }
        // The toolbar's top padding follows the system bar inset, and CONSUMED keeps the insets
        // from reaching the toolbar's children.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            toolbar.setPaddingTop(systemBars.top)
            WindowInsetsCompat.CONSUMED
        }
        observeTabResults()
    }

    /**
     * Only non-null values are written, so a missing key on restore means the value was null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (selectedFromCity != null) {
            outState.putString(CITY_FROM, gson.toJson(selectedFromCity))
        }
        if (selectedToCity != null) {
            outState.putString(CITY_TO, gson.toJson(selectedToCity))
        }
        if (departureDate != null) {
            outState.putString(DEPARTURE_DATE, gson.toJson(departureDate))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The "tab" key is removed after use, but the deeplink argument is
        // not, so its tab is selected again on each start.
        handleTabArgs(arguments)
    }

    private fun observeTabResults() {
        // Selects the page index that a child sends; a value that is not an Int is ignored.
        setChildFragmentResultListener("RESULT_NAVIGATE_TO_TAB") { bundle ->
            (bundle.get("KEY_TAB_INDEX") as? Int)?.let { selectTab(it) }
        }
    }

    /**
     * An explicit "tab" argument takes priority over the deeplink. For the deeplink, ?tab=2
     * selects page 2, a non-numeric value such as ?tab=x falls back to 0, and ?tab=7 reaches
     * selectTab but is ignored there.
     */
    private fun handleTabArgs(args: Bundle?) {
        args ?: return
        when {
            args.containsKey("tab") -> {
                val tab = args.getInt("tab", 0)
                handleOfferData(args)
                selectTab(tab)
                args.remove("tab")
            }

            else -> {
                val deep = args.getParcelable<Uri>("ARG_DEEPLINK")
                val tabStr = deep?.getQueryParameter("tab") ?: String.emptyString()
                if (!tabStr.isNullOrEmpty()) {
                    handleOfferData(args)
                    val index = try {
                        tabStr.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    selectTab(index)
                }
            }
        }
    }

    /**
     * The cities are applied before the date. A null departureDate throws inside the try, so the
     * cities stay set and only the log records the failure. The finally block removes "data" even
     * when parsing fails, so a bad payload is not retried.
     */
    private fun handleOfferData(args: Bundle?) {
        args ?: return
        if (args.containsKey("data")) {
            try {
                val root = JSONObject(args.getString("data") ?: "")
                if (root.has("offer")) {
                    val offer = OfferData(root.getJSONObject("offer"))
                    setFromCity(offer.city)
                    setToCity(offer.toCity)
                    setDate(offer.departureDate!!)
                }
            } catch (e: Exception) {
                Logger2.d(e)
            } finally {
                args.remove("data")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaching the navigator here and removing it in onPause limits router commands to the
        // time this fragment is resumed.
        hostActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        disposables.clear()
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }

    /**
     * Finds the fragment in the activity's container through page 0's activity. Because that
     * fragment's onBackPressed returns a non-null Boolean, finishFlow runs only when the page or
     * the handler is missing. Back is always reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        val homeFragment = childAt(0)?.activity
            ?.supportFragmentManager
            ?.findFragmentById(R.id.container) as? BackPressHandler
        homeFragment?.onBackPressed() ?: router.finishFlow()
        return true
    }

    /**
     * Refreshes only the visible page, and only if it implements ListCallback.
     */
    override fun refresh() {
        pagerAdapter?.let {
            pager?.let {
                val fragment = childAt(it.currentItem.intOrZero())
                (fragment as? ListCallback)?.refresh()
            }
        }
    }

    /**
     * The type string is sent to CityChoiceActivity; the reply comes back to handleCityResult.
     */
    override fun setSearchQuery(type: String) {
        val intent = CityChoiceActivity.createIntent(context, type)
        cityChoiceLauncher.launch(intent)
    }

    /**
     * Pages are built through factories, so each page is created only when the adapter needs it.
     */
    private fun createAdapter(): FragmentStateAdapter = TabsAdapter(
        fragment = this,
        items = listOf(
            0 to { ClientAppInterCityAddOrderFragment() },
            1 to { ClientAppInterCityFreeDriversFragment() },
            2 to { ClientAppInterCityMyOrdersFragment() }
        )
    )

    /**
     * Removes the old callback first, so a view rebuilt on the retained instance does not end up
     * with two callbacks.
     */
    private fun registerPageChangeListener() {
        pageChangeListener?.let { pager?.unregisterOnPageChangeCallback(it) }
        pageChangeListener = ClientAppInterCityPageChangeListener(this).also {
            pager?.registerOnPageChangeCallback(it)
        }
    }

    private fun buildTabTitles(): Array<String> = arrayOf(
        getString(R.string.add_order),
        getString(R.string.free_drivers),
        getString(R.string.my_orders)
    )

    /**
     * Page 2 is left out, so it never receives city or date callbacks.
     */
    private fun pageIndices(): IntArray = intArrayOf(0, 1)

    private fun childAt(pos: Int): Fragment? {
        return findChildFragment(pos)
    }

    companion object {

        /**
         * These keys are shared by onSaveInstanceState and the restore branch of onViewCreated.
         */
        private const val CITY_FROM = "from_city"
        private const val CITY_TO = "to_city"
        private const val DEPARTURE_DATE = "departureDate"

        fun newInstance(args: Bundle?) = ClientAppInterCityPageFragment().apply { arguments = args }
    }

    /**
     * The reply is used only when it is RESULT_OK and carries both the "city" and "input" extras.
     */
    private fun handleCityResult(code: Int, data: Intent?) {
        if (code == Activity.RESULT_OK && data != null &&
            data.hasExtra("city") && data.hasExtra("input")
        ) {
            val input = data.getStringExtra("input")
            val cityJson = data.getStringExtra("city")
            val city: CityData = gson.fromJson(cityJson, CityData::class.java)!!
            applyCityFilter(input, city)
        }
    }

    private fun applyCityFilter(input: String?, city: CityData) {
        // Results that arrive before the view is built are dropped. An unrecognized input changes
        // no city, but both pages are still told to reload.
        if (pagerAdapter == null || pager == null) return
        when (input) {
            "clientIntercityAddorderFrom",
            "clientIntercityFreedriverFrom" -> selectedFromCity = city

            "clientIntercityAddorderTo",
            "clientIntercityFreedriverTo" -> selectedToCity = city
        }
        sendChildFragmentResult("RESULT_CITY_FILTER_ADD_ORDER")
        sendChildFragmentResult("RESULT_CITY_FILTER_FREE_DRIVERS")
    }

    /**
     * The text and URL are joined with no separator, and a null part becomes an empty string.
     */
    private fun shareAppText() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val config = getSector().config
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "${config?.shareText.orEmpty()}${config?.getShareUrl(user.getUserId().longOrZero()).orEmpty()}"
        )
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /**
     * The toolbar back button goes to the injected BackHandler, not to this class's onBackPressed.
     */
    private fun handleBack() {
        backNavigationManager.onBackPressed()
    }

    /**
     * Copies the flag into this fragment's own arguments as true, creating a Bundle if there is
     * none, then removes it from the incoming args.
     */
    private fun handleDoneDialogArgs(args: Bundle?) {
        if (args != null && args.containsKey("showDoneDialog")) {
            if (arguments == null) {
                arguments = Bundle().apply { putBoolean("showDoneDialog", true) }
            } else {
                arguments?.putBoolean("showDoneDialog", true)
            }
            args.remove("showDoneDialog")
        }
    }
}
