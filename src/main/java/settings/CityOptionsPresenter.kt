package settings

import android.content.pm.PackageManager
import app.base.RxPresenter
import app.common.booleanToString
import app.common.empty
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.RideDriverRepository
import features.FeatureToggler
import app.navigator.ExternalNavigatorHelper
import app.prefs.PreferenceCleaner
import app.prefs.configKey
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
import theme.mapping.ThemeModeMapper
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
     * Resolved on first use, which is initialize() when it builds the conveyor option. The cast
     * throws if the "driver"/"appcity" sector is of another type.
     */
    private val cityConfig by lazy {
        appStructure.getSector("driver", "appcity") as DriverAppCitySectorData
    }
    private var options: List<SettingsItem> = emptyList()
    private var scope: CoroutineScope? = null

    fun initialize() {
        val mode = interactor.getThemeMode()
        // The list order is the display order. listOfNotNull drops options that return null
        // because the city config or stored value turns them off.
        options = listOfNotNull(
            createSortingOption(),
            createCompactModeOption(),
            createNotificationsOption(),
            createNightModeOption(mode),
            createConveyorOption(),
            createOnTheWayOption()
        )
        // The scope is created only here, so attachView before initialize launches no loading and
        // only shows the empty list.
        scope = MainScope()
    }

    /**
     * After release, every scope?.launchCatching call is skipped, so conveyor, orders map and
     * online on-the-way toggles no longer take effect.
     */
    fun release() {
        scope?.cancel()
        scope = null
    }

    override fun attachView(view: SettingsView) {
        super.attachView(view)

        // Options that need suspend lookups are appended once loaded
        scope?.launchCatching(
            onSuccess = { view.showOptions(options + it.filterNotNull()) },
            onError = { view.showOptions(options) },
            block = {
                listOf(loadNavigatorOption(), loadOrdersMapOption())
            }
        )

        // The synchronous options are shown at once. The launched block later shows them again
        // with the loaded items appended, or just the base list if loading fails.
        view.showOptions(options)
    }

    fun onExitRequested() {
        router.exit()
    }

    private fun createSortingOption(): SettingsItem? {
        // No stored sorting type means sorting by time
        val titleRes = if (appConfiguration.getSortingType() == null) {
            R.string.setting_order_sorting
        } else {
            when (appConfiguration.getSortingType()) {
                "time" -> R.string.setting_order_sorting
                "distance" -> R.string.order_sorting_by_distance
                else -> null
            }
        } ?: return null

        return SettingsItem.SpinnerItem(
            itemId = OptionId.SORTING_TYPE,
            iconResId = R.drawable.ic_btn_order_sorting,
            titleResId = R.string.cp_menu_title_filter,
            titleTextResId = titleRes,
            clickHandler = ::onSortLayoutClicked
        )
    }

    /**
     * The switch means compact mode, so it is the inverse of full mode. setCompactMode stores
     * !enabled the same way.
     */
    private fun createCompactModeOption() = SettingsItem.SwitcherItem(
        itemId = OptionId.COMPACT_MODE,
        iconResId = R.drawable.ic_htype_order_card,
        titleResId = R.string.setting_cp_short_order_form,
        isChecked = !appConfiguration.isFullMode(),
        onCheckedChange = ::onSwitchChecked
    )

    private fun createNightModeOption(mode: ThemeModeType) = SettingsItem.SpinnerItem(
        itemId = OptionId.NIGHT_MODE,
        iconResId = R.drawable.ic_settings_night,
        titleResId = R.string.setting_night_mode_title,
        titleTextResId = ThemeModeMapper.toThemeResId(mode),
        clickHandler = ::onNightModeClicked
    )

    private fun createConveyorOption(): SettingsItem.SwitcherItem? {
        val conveyorDetails = getCityConfig().config
        // Shown only when the city config exists and enables the order conveyor.
        if (conveyorDetails == null || !conveyorDetails.isOrderConveyor) return null

        return SettingsItem.SwitcherItem(
            itemId = OptionId.CONVEYOR,
            iconResId = R.drawable.ic_driver_orders,
            titleResId = R.string.conveyor_setting,
            isChecked = user.isOrderConveyor(),
            onCheckedChange = ::onSwitchChecked,
            showDescription = {
                view.showMessageDialog(R.string.conveyor_setting_title, R.string.conveyor_desc)
            }
        )
    }

    private fun createNotificationsOption() = SettingsItem.SwitcherItem(
        itemId = OptionId.NOTIFICATIONS,
        iconResId = R.drawable.ic_driver_notification,
        titleResId = R.string.cp_notifications,
        isChecked = appConfiguration.isNotificationsEnabled(),
        onCheckedChange = ::onSwitchChecked
    )

    private fun createOnTheWayOption(): SettingsItem.SwitcherItem? {
        val onTheWayConfig = getCityConfig().config
        if (onTheWayConfig == null || !onTheWayConfig.isDriverOnTheWayEnabled) return null

        return SettingsItem.SwitcherItem(
            itemId = OptionId.ON_THE_WAY,
            iconResId = R.drawable.ic_driver_order_btn_orders,
            titleResId = R.string.order_on_the_way_setting_label,
            isChecked = driverOnTheWayInteractor.isAutoAccept(),
            onCheckedChange = ::onSwitchChecked,
            showDescription = {
                view.showMessageDialog(
                    R.string.order_on_the_way_setting_label,
                    R.string.order_on_the_way_value
                )
            }
        )
    }

    private suspend fun loadNavigatorOption(): SettingsItem.NavigationItem? {
        val targetId = OptionId.NAVIGATOR_CHOOSER
        val hasNavigatorApp = hasExternalAppHandler(interactor.getPackageManager())

        // With the navigator feature off, the item appears only if an external navigator app is
        // installed. It has an empty title and opens the chooser screen.
        if (!featureToggler.isNavigatorFeatureEnabled()) {
            if (!hasNavigatorApp) return null

            return SettingsItem.NavigationItem(
                itemId = targetId,
                iconResId = R.drawable.ic_choose_navigation_btn,
                titleResId = R.string.navigator_chooser_title,
                title = String.empty(),
                clickHandler = {
                    router.navigateTo(
                        ExternalNavigatorHelper.createNavigatorScreen(
                            title = R.string.navigator_chooser_title,
                            isFirstLaunch = false
                        )
                    )
                }
            )
        }

        val packageManager = interactor.getPackageManager()
        val systemNavigatorLabel =
            ExternalNavigatorHelper.resolveDefaultNavigatorLabel(packageManager, appDeviceInfo, dataStoreFacade)
        // With the feature on, the item is always returned, and only its title depends on what is
        // installed.
        val navigatorTitle = resolveNavigatorTitle(hasNavigatorApp, systemNavigatorLabel)

        return SettingsItem.NavigationItem(
            itemId = targetId,
            iconResId = R.drawable.ic_choose_navigation_btn,
            titleResId = R.string.navigator_chooser_title,
            title = navigatorTitle,
            clickHandler = {
                router.navigateTo(NavigatorSettingsScreen(NavigatorSettingsParams(hasNavigatorApp)))
            }
        )
    }

    private suspend fun loadOrdersMapOption(): SettingsItem.SwitcherItem? {
        if (!featureToggler.isOrdersMapFeatureEnabled()) return null
        val targetId = OptionId.ORDERS_MAP
        val isOrdersMapEnabled =
            dataStoreFacade.getOrDefault(configKey("DRIVER_ORDERS_MAP_ENABLED"), default = false)

        return SettingsItem.SwitcherItem(
            itemId = targetId,
            iconResId = R.drawable.ic_map,
            titleResId = R.string.driver_orders_map_title,
            isChecked = isOrdersMapEnabled,
            onCheckedChange = ::onSwitchChecked
        )
    }

    private suspend fun resolveNavigatorTitle(hasNavigatorApp: Boolean, systemNavigatorLabel: String): String {
        val isIntegratedNavigatorEnabled =
            dataStoreFacade.getOrDefault(configKey("INTEGRATED_NAVIGATOR_ENABLED"), default = false)
        // The integrated navigator setting takes precedence. A system navigator counts only when
        // an app exists and its label is not blank.
        val titleRes = when {
            isIntegratedNavigatorEnabled -> R.string.settings_integrated_voice_title
            hasNavigatorApp && systemNavigatorLabel.isNotBlank() -> R.string.settings_system_navigator_name_title
            else -> R.string.settings_current_navigator_not_defined_title
        }
        return resourceManagerApi.getString(titleRes)
    }

    private fun onSwitchChecked(option: OptionId, isChecked: Boolean) {
        // The switch is updated before the change is applied. Callers that can fail (conveyor,
        // on-the-way) set it back in their error handlers, while orders map does not.
        view.setOptionChecked(option, isChecked)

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

    private fun setCompactMode(enabled: Boolean) {
        appConfiguration.setFullMode(!enabled)
        appConfiguration.save()
    }

    private fun setConveyorEnabled(enabled: Boolean) {
        // The switch and the stored user value follow the state returned by the request, not the
        // requested one. On error the switch goes back to the previous state and the stored value
        // is left as it was.
        scope?.launchCatching(
            onStart = { view.showLoading(true) },
            onSuccess = {
                view.setOptionChecked(OptionId.CONVEYOR, it)
                user.setOrderConveyor(it)
            },
            onError = {
                view.setOptionChecked(OptionId.CONVEYOR, !enabled)
            },
            onFinish = { view.showLoading(false) },
            block = {
                val params = mapOf(
                    "v" to "2",
                    "conveyor" to booleanToString(enabled),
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

    private fun setOrdersMapEnabled(enabled: Boolean) {
        // A failed write is caught but the switch keeps the new state.
        scope?.launchCatching(
            block = {
                dataStoreFacade.putValue(configKey("DRIVER_ORDERS_MAP_ENABLED"), enabled)
            }
        )
    }

    private fun toggleOnTheWay(enabled: Boolean) {
        // Turning the option off while online goes through the server first
        if (driverOnTheWayInteractor.isOnlineMode() && !enabled) {
            // Auto-accept is cleared only after loadOrders succeeds. On failure the switch is
            // turned back on and the stored flag stays true.
            scope?.launchCatching(
                onStart = { view.showLoading(true) },
                onSuccess = { driverOnTheWayInteractor.setAutoAccept(false) },
                onError = { view.setOptionChecked(OptionId.ON_THE_WAY, true) },
                onFinish = { view.showLoading(false) },
                block = { driverOnTheWayInteractor.loadOrders() }
            )
        } else {
            // Enabling, or any change while offline, is applied locally with no request.
            driverOnTheWayInteractor.setAutoAccept(enabled)
        }
    }

    private fun onNightModeClicked() {
        router.navigateTo(ThemeModeScreen)
    }

    private fun onSortLayoutClicked() {
        router.navigateTo(LorvoVioOrdersOptionsSortScreen)
    }

    private fun hasExternalAppHandler(packageManager: PackageManager): Boolean {
        return ExternalNavigatorHelper.hasNavigatorApp(packageManager, appDeviceInfo::getExternalAppIntentHandlingInfo)
    }

    /**
     * This view is the fallback when none is attached. Calls go through execute/executeTagged,
     * which pass a nullable view, so each call is null-safe.
     */
    override fun createEmptyView(): SettingsView = object : SettingsView {
        override fun showMessageDialog(titleResId: Int, messageResId: Int) {
            execute { it?.showMessageDialog(titleResId, messageResId) }
        }

        override fun showOptions(options: List<SettingsItem?>) {
            executeTagged("updateOptions") { it?.showOptions(options) }
        }

        override fun setOptionChecked(id: OptionId, checked: Boolean) {
            executeTagged("setItemCheckedById") { it?.setOptionChecked(id, checked) }
        }

        override fun showLoading(show: Boolean) {
            executeTagged("showServerRequestProcessingLayout") { it?.showLoading(show) }
        }
    }
}
