/*
 * Builds the driver's city settings list, shows it in the view, and turns each toggle or click
 * into a local write, a server call or a screen change. `initialize` must run before `attachView`.
 * It builds the options that need no suspend calls and creates the coroutine scope. `attachView`
 * shows those options at once and launches a lookup that adds the navigator and orders-map
 * options. Switch changes pass through `onSwitchChecked`, which updates the view before
 * dispatching by option id. Server-backed toggles put the switch back when their call fails.
 * `release` cancels the scope, and every later launch is skipped because the scope reference is
 * null.
 */
package settings

import android.content.pm.PackageManager
import app.base.RxPresenter
import app.common.toNumericString
import app.common.empty
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.RideDriverRepository
import features.FeatureToggler
import app.navigator.ExternalNavigatorHelper
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey as configKey
import app.ride.api.ResourceProvider
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersLoader
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import navigation.model.NavigatorSettingsParams
import screens.LorvoVioOrdersOptionsSortScreen
import screens.NavigatorSettingsScreen
import screens.ThemeModeScreen
import theme.mapping.toThemeResId
import settings.ItemId as OptionId

class CityOptionsPresenter(
    private val router: Router,
    private val appConfiguration: AppConfiguration,
    private val user: UserProfileStore,
    private val appStructure: AppStructureManager,
    private val driverOnTheWayInteractor: LorvoVioOrdersLoader,
    private val resourceManagerApi: ResourceProvider,
    private val appDeviceInfo: DeviceInfo,
    private val dataStoreFacade: PreferenceCleaner,
    private val featureToggler: FeatureToggler,
    private val driverRepository: RideDriverRepository,
    private val networkCallExecutor: RequestExecutor,
    private val interactor: SystemInfoProvider
) : RxPresenter<SettingsView>() {

    /**
     * Resolved on first use, which is `createConveyorOption` during `initialize`. The unchecked
     * `as` cast throws if the "driver"/"appcity" sector is null or of another type.
     */
    @get:JvmName("cityConfigValue")
    private val cityConfig by lazy {
        appStructure.getSector("driver", "appcity") as DriverAppCitySectorData
    }
    /**
     * The options built without suspend calls. The list is empty until `initialize` runs, so
     * attaching earlier shows an empty list.
     */
    private var options: List<SettingsItem> = emptyList()
    /**
     * Every launch uses `scope?.`, so before `initialize` or after `release` the conveyor,
     * orders-map and online on-the-way changes do nothing beyond flipping the switch in the view.
     */
    private var scope: CoroutineScope? = null
    /** The view calls go through the queueing view, so they wait while no view is attached. */
    private val view: SettingsView get() = emptyView

    /**
     * `listOfNotNull` drops each factory that returns null, for example an unknown sort value, or
     * the conveyor and on-the-way options when the city config disables them. The list order is
     * the display order.
     */
    fun initialize() {
        val mode = interactor.themeMode
        options = listOfNotNull(
            createSortingOption(),
            createCompactModeOption(),
            createNotificationsOption(),
            createNightModeOption(mode),
            createConveyorOption(),
            createOnTheWayOption()
        )
        scope = MainScope()
    }

    fun release() {
        scope?.cancel()
        scope = null
    }

    /**
     * The options built in `initialize` are shown right away. When the lookup completes, the view
     * gets those options again with the non-null loaded ones appended after them. If the lookup
     * fails, the view gets the `initialize` options again, so it never waits for the suspend
     * calls.
     */
    override fun attachView(view: SettingsView) {
        super.attachView(view)

        // Options that need suspend lookups are appended once loaded
        scope?.launchCatching(
            onSuccess = { this.view.showOptions(options + it.filterNotNull()) },
            onError = { this.view.showOptions(options) },
            block = {
                listOf(loadNavigatorOption(), loadOrdersMapOption())
            }
        )

        view.showOptions(options)
    }

    fun onExitRequested() {
        router.exit()
    }

    private fun createSortingOption(): SettingsItem? {
        // No stored sorting type means sorting by time
        val titleRes = if (appConfiguration.getSortBy() == null) {
            R.string.setting_order_sorting
        } else {
            // `getSortBy` is read a second time here. "time" shows the sorting label and
            // "distance" shows the by-distance label. Any other string, such as "price", yields
            // null, and the elvis returns null, so the option is left out.
            when (appConfiguration.getSortBy()) {
                "time" -> R.string.setting_order_sorting
                "distance" -> R.string.order_sorting_by_distance
                else -> null
            }
        } ?: return null

        // The title is always the filter menu title. The chosen sort label appears as the selected
        // value.
        return SettingsItem.SpinnerItem(
            id = OptionId.SORTING_TYPE,
            iconResId = R.drawable.ic_btn_order_sorting,
            titleResId = R.string.cp_menu_title_filter,
            selectedOptionResId = titleRes,
            onClickListener = ::onSortLayoutClicked
        )
    }

    /**
     * The switch shows the inverse of full mode: full mode true gives an unchecked compact switch.
     * `setCompactMode` stores the inverse back.
     */
    private fun createCompactModeOption() = SettingsItem.SwitcherItem(
        id = OptionId.COMPACT_MODE,
        iconResId = R.drawable.ic_htype_order_card,
        titleResId = R.string.setting_cp_short_order_form,
        isChecked = !appConfiguration.isFullMode(),
        onCheckedChangeListener = ::onSwitchChecked
    )

    /**
     * The subtitle is read only when `initialize` builds the list. A mode changed on the theme
     * screen shows here only after the list is rebuilt.
     */
    private fun createNightModeOption(mode: ThemeModeType) = SettingsItem.SpinnerItem(
        id = OptionId.NIGHT_MODE,
        iconResId = R.drawable.ic_settings_night,
        titleResId = R.string.setting_night_mode_title,
        selectedOptionResId = mode.toThemeResId(),
        onClickListener = ::onNightModeClicked
    )

    /**
     * Shown only when the city config exists and enables the order conveyor. The checked state
     * comes from the user profile, which `setConveyorEnabled` updates after the server confirms.
     */
    private fun createConveyorOption(): SettingsItem.SwitcherItem? {
        val conveyorDetails = getCityConfig().config
        if (conveyorDetails == null || !conveyorDetails.isOrderConveyor) return null

        return SettingsItem.SwitcherItem(
            id = OptionId.CONVEYOR,
            iconResId = R.drawable.ic_driver_orders,
            titleResId = R.string.conveyor_setting,
            isChecked = user.isOrderConveyor(),
            onCheckedChangeListener = ::onSwitchChecked,
            onInfoClickListener = {
                view.showMessageDialog(R.string.conveyor_setting_title, R.string.conveyor_desc)
            }
        )
    }

    private fun createNotificationsOption() = SettingsItem.SwitcherItem(
        id = OptionId.NOTIFICATIONS,
        iconResId = R.drawable.ic_driver_notification,
        titleResId = R.string.cp_notifications,
        isChecked = appConfiguration.isNotificationsEnabled(),
        onCheckedChangeListener = ::onSwitchChecked
    )

    /**
     * Shown only when the city config enables the driver-on-the-way feature. The checked state
     * mirrors the loader's auto-accept flag.
     */
    private fun createOnTheWayOption(): SettingsItem.SwitcherItem? {
        val onTheWayConfig = getCityConfig().config
        if (onTheWayConfig == null || !onTheWayConfig.isDriverOnTheWayEnabled) return null

        return SettingsItem.SwitcherItem(
            id = OptionId.ON_THE_WAY,
            iconResId = R.drawable.ic_driver_order_btn_orders,
            titleResId = R.string.order_on_the_way_setting_label,
            isChecked = driverOnTheWayInteractor.isAutoAccept,
            onCheckedChangeListener = ::onSwitchChecked,
            onInfoClickListener = {
                view.showMessageDialog(
                    R.string.order_on_the_way_setting_label,
                    R.string.order_on_the_way_value
                )
            }
        )
    }

    /**
     * There are two paths. With the navigator feature off, the option appears only if an external
     * navigator app is found; it has an empty subtitle and opens the helper's non-integrated
     * chooser. With the feature on, the option is always returned, with a resolved subtitle, and
     * it opens the navigator settings screen.
     */
    private suspend fun loadNavigatorOption(): SettingsItem.NavigationItem? {
        val targetId = OptionId.NAVIGATOR_CHOOSER
        // This is computed before the branch because both paths need it.
        val hasNavigatorApp = hasExternalAppHandler(interactor.packageManager)

        if (!featureToggler.isNavigatorFeatureEnabled()) {
            if (!hasNavigatorApp) return null

            return SettingsItem.NavigationItem(
                id = targetId,
                iconResId = R.drawable.ic_choose_navigation_btn,
                titleResId = R.string.navigator_chooser_title,
                subTitleText = String.empty(),
                onClickListener = {
                    router.navigateTo(
                        ExternalNavigatorHelper.createNavigatorScreen(
                            orderStringTitle = R.string.navigator_chooser_title,
                            integrated = false
                        )
                    )
                }
            )
        }

        val packageManager = interactor.packageManager
        val systemNavigatorLabel =
            ExternalNavigatorHelper.resolveDefaultNavigatorLabel(packageManager, appDeviceInfo, dataStoreFacade)
        val navigatorTitle = resolveNavigatorTitle(hasNavigatorApp, systemNavigatorLabel)

        return SettingsItem.NavigationItem(
            id = targetId,
            iconResId = R.drawable.ic_choose_navigation_btn,
            titleResId = R.string.navigator_chooser_title,
            subTitleText = navigatorTitle,
            onClickListener = {
                router.navigateTo(NavigatorSettingsScreen(NavigatorSettingsParams(hasNavigatorApp)))
            }
        )
    }

    /**
     * Returns null when the feature is off. The checked state reads the same stored key that
     * `setOrdersMapEnabled` writes, with false when it is absent.
     */
    private suspend fun loadOrdersMapOption(): SettingsItem.SwitcherItem? {
        if (!featureToggler.isOrdersMapFeatureEnabled()) return null
        val targetId = OptionId.ORDERS_MAP
        val isOrdersMapEnabled =
            dataStoreFacade.getOrDefault(configKey("DRIVER_ORDERS_MAP_ENABLED"), default = false)

        return SettingsItem.SwitcherItem(
            id = targetId,
            iconResId = R.drawable.ic_map,
            titleResId = R.string.driver_orders_map_title,
            isChecked = isOrdersMapEnabled,
            onCheckedChangeListener = ::onSwitchChecked
        )
    }

    /**
     * Only a resource string is chosen; the label text itself is not shown. Suppose integrated is
     * true: that gives the integrated voice title whatever apps exist. With integrated false, an
     * app present and a non-blank label give the system navigator title. An app with a blank
     * label, or no app, gives not-defined.
     */
    private suspend fun resolveNavigatorTitle(hasNavigatorApp: Boolean, systemNavigatorLabel: String): String {
        val isIntegratedNavigatorEnabled =
            dataStoreFacade.getOrDefault(configKey("INTEGRATED_NAVIGATOR_ENABLED"), default = false)
        val titleRes = when {
            isIntegratedNavigatorEnabled -> R.string.settings_integrated_voice_title
            hasNavigatorApp && systemNavigatorLabel.isNotBlank() -> R.string.settings_system_navigator_name_title
            else -> R.string.settings_current_navigator_not_defined_title
        }
        return resourceManagerApi.getString(titleRes)
    }

    /**
     * The view is updated before any storage or network work, so the switch moves at once. Ids
     * without a branch here, such as sorting or night mode, only get the view update.
     */
    private fun onSwitchChecked(option: OptionId, isChecked: Boolean) {
        view.setItemChecked(option, isChecked)

        when (option) {
            OptionId.COMPACT_MODE -> setCompactMode(isChecked)
            OptionId.CONVEYOR -> setConveyorEnabled(isChecked)
            OptionId.NOTIFICATIONS -> setNotificationsEnabled(isChecked)
            OptionId.ON_THE_WAY -> toggleOnTheWay(isChecked)
            OptionId.ORDERS_MAP -> setOrdersMapEnabled(isChecked)
            else -> Unit
        }
    }

    private fun getCityConfig(): DriverAppCitySectorData = cityConfig

    /**
     * The stored flag is full mode, so enabling compact mode saves full mode as false.
     */
    private fun setCompactMode(enabled: Boolean) {
        appConfiguration.setFullMode(!enabled)
        appConfiguration.save()
    }

    /**
     * The request sends version "2" and the flag converted to a numeric string. On success the
     * returned value sets both the switch and the profile, so the server's answer wins over the
     * requested value. On failure the switch returns to `!enabled`. Loading shows for the
     * duration.
     */
    private fun setConveyorEnabled(enabled: Boolean) {
        scope?.launchCatching(
            onStart = { view.showLoading(true) },
            onSuccess = {
                view.setItemChecked(OptionId.CONVEYOR, it)
                user.setOrderConveyor(it)
            },
            onError = {
                view.setItemChecked(OptionId.CONVEYOR, !enabled)
            },
            onFinally = { view.showLoading(false) },
            block = {
                val params = mapOf(
                    "v" to "2",
                    "conveyor" to enabled.toNumericString(),
                )
                networkCallExecutor.execute {
                    driverRepository.setConveyor(params)
                }
            }
        )
    }

    private fun setNotificationsEnabled(enabled: Boolean) {
        appConfiguration.setNotificationsEnabled(enabled)
        appConfiguration.commit()
    }

    /**
     * This writes the key that `loadOrdersMapOption` reads next time. There are no success or
     * error callbacks, so the switch keeps its new position either way.
     */
    private fun setOrdersMapEnabled(enabled: Boolean) {
        scope?.launchCatching(
            block = {
                dataStoreFacade.putValue(configKey("DRIVER_ORDERS_MAP_ENABLED"), enabled)
            }
        )
    }

    /**
     * Online and turning off: orders are reloaded first. Auto-accept is cleared only on success,
     * and on error the switch goes back to on. Offline, or turning on in either mode: auto-accept
     * is set to `enabled` at once.
     */
    private fun toggleOnTheWay(enabled: Boolean) {
        // Turning the option off while online goes through the server first
        if (driverOnTheWayInteractor.isOnlineMode && !enabled) {
            scope?.launchCatching(
                onStart = { view.showLoading(true) },
                onSuccess = { driverOnTheWayInteractor.setAutoAccept(false) },
                onError = { view.setItemChecked(OptionId.ON_THE_WAY, true) },
                onFinally = { view.showLoading(false) },
                block = { driverOnTheWayInteractor.loadOrders() }
            )
        } else {
            driverOnTheWayInteractor.setAutoAccept(enabled)
        }
    }

    /**
     * Opens the theme mode screen. See the night-mode option for when its subtitle refreshes.
     */
    private fun onNightModeClicked() {
        router.navigateTo(ThemeModeScreen)
    }

    private fun onSortLayoutClicked() {
        router.navigateTo(LorvoVioOrdersOptionsSortScreen)
    }

    /**
     * Passes the device's activity resolver as a function reference, so the helper performs the
     * lookup through it.
     */
    private fun hasExternalAppHandler(packageManager: PackageManager): Boolean {
        return ExternalNavigatorHelper.hasNavigatorApp(packageManager, appDeviceInfo::resolveActivities)
    }

    /**
     * The view may be absent, so each command calls through `it?.`. `showMessageDialog` goes
     * through untagged `execute`. The other three methods each pass their own fixed tag to
     * `executeTagged`.
     */
    override fun createEmptyView(): SettingsView = object : SettingsView {
        override fun showMessageDialog(titleResId: Int, messageResId: Int) {
            execute { it?.showMessageDialog(titleResId, messageResId) }
        }

        override fun showOptions(options: List<SettingsItem>) {
            executeTagged("updateOptions") { it?.showOptions(options) }
        }

        override fun setItemChecked(id: OptionId, checked: Boolean) {
            executeTagged("setItemCheckedById") { it?.setItemChecked(id, checked) }
        }

        override fun showLoading(show: Boolean) {
            executeTagged("showServerRequestProcessingLayout") { it?.showLoading(show) }
        }
    }
}
