/*
 * Turns a selected address or route into navigator-app choices, and sends the screen one-way
 * commands through _viewCommands instead of returning values. A single waypoint goes to
 * showNavigatorsFor. It builds one destination intent per navigator, then either uses the stored
 * default navigator, lists the installed ones via resolveNavigators, or shows a toast and closes.
 * openNavigatorFor and onSaveNavigator read and write the same navigator store, and whether an
 * intent is already saved decides between the limit dialog and opening the app. Store reads run in
 * viewModelScope coroutines, so their commands arrive after the calling method has returned.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.content.ClipData
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.CopyToClipboard
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.DismissAction
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.OpenNavigator
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorChooserDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorLimitDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorSaveDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowToast
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowWaypointsDialog
import app.coroutines.launchCatching
import app.util.DeviceInfo
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import app.result.StringRes
import app.geo.MapNavigationIntents
import app.navigator3.NavigatorChooserItem
import app.navigator3.NavigatorInteractor
import app.navigator3.WaypointItem
import app.device.EmulatorChecker
import app.ride.api.ResourceProvider

class NavigatorChooserViewModel(
    private val navigatorStoreInteractor: NavigatorInteractor,
    private val navigatorsManager: MapNavigationIntents,
    private val resourceManager: ResourceProvider,
    private val appDeviceInfo: DeviceInfo,
    private val analytics: AnalyticsManager
) : BaseViewModel2<ViewState>() {

    /**
     * Builds the chooser list for the given intents, keeps only those whose package has
     * application info, and marks stored ones with the saved-navigator hint. When label is not
     * blank, every stored navigator is cleared, but only after the list is built, so the hints
     * still reflect the store as it was. Example: three intents, one stored, two with installed
     * apps gives two items, at most one of them with a hint.
     */
    private suspend fun resolveNavigators(list: List<Intent>, label: String): List<NavigatorChooserItem> {
        // Each intent is paired with its saved flag. toList only returns after the upstream
        // completes, and each intent takes only the first saved flag before the next intent is
        // handled.
        val resolveInfoList = list.asFlow().flatMapConcat { intent ->
            combine(flowOf(intent), navigatorStoreInteractor.observeNavigator(intent).take(1)) { a, b -> a to b }
        }.map { (intent, isSaved) ->
            val isTargetNavigator = if (isSaved)
                resourceManager.getString(StringRes.SAVED_NAVIGATOR_HINT) else null
            val packageName = intent.`package` ?: ""
            // A missing application info becomes a failure that the filter below drops, so
            // navigators without installed apps never reach the list.
            appDeviceInfo.getApplicationInfo(packageName, 0)?.let { info ->
                Result.success(NavigatorChooserItem(intent, info, isTargetNavigator, false))
            } ?: Result.failure(IllegalArgumentException())
        }.filter { it.isSuccess }.map { it.getOrThrow() }.toList()
        if (label.isNotBlank()) {
            navigatorStoreInteractor.clearAll()
        }
        return resolveInfoList
    }

    private fun openNavigatorFor(intent: Intent) {
        viewModelScope.launchCatching {
            // Only the first emission is handled. An unsaved navigator is removed from
            // the store before the open command is sent.
            navigatorStoreInteractor.observeNavigator(intent).take(1).map { isAlreadySaved ->
                if (!isAlreadySaved) navigatorStoreInteractor.removeNavigator(intent)
                isAlreadySaved
            }.collect { isAlreadySaved ->
                if (isAlreadySaved) {
                    // The flag is true only when more than one navigator intent is available; for
                    // example, 3 available gives true and 1 gives false.
                    _viewCommands.append(ShowNavigatorLimitDialog(intent, navigatorsManager.getAvailableIntentList().size > 1))
                } else {
                    // The waypoint extra attached in showNavigatorsFor is stripped, so it is not
                    // passed on to the navigator app.
                    intent.removeExtra("KEY_SELECTED_NAVIGATOR_ITEM")
                    _viewCommands.append(OpenNavigator(intent))
                }
            }
        }
    }

    /**
     * Builds destination intents from the waypoint's coordinates, then picks what to show based on
     * the stored default package.
     */
    private fun showNavigatorsFor(receivedAddress: WaypointItem) {
        val navigatorIntent = navigatorsManager.setDestination(
            receivedAddress.latitude, receivedAddress.longitude
        )
        for (intent in navigatorIntent) {
            // Assignment replaces any flags set by setDestination with FLAG_ACTIVITY_NEW_TASK
            // alone.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The waypoint travels in this extra until openNavigatorFor removes it.
            intent.putExtra("KEY_SELECTED_NAVIGATOR_ITEM", receivedAddress)
        }
        viewModelScope.launchCatching {
            // If the store yields no value, the coroutine ends without appending any command.
            val targetPackage = navigatorStoreInteractor.observeAll().firstOrNull() ?: return@launchCatching
            val targetNavigator = navigatorIntent.find { it.`package` == targetPackage }
            val info = appDeviceInfo.getApplicationInfo(targetPackage, 0)
            // When the stored package is both among the intents and installed, the list holds just
            // that item flagged true, so the size check below opens it directly without a chooser.
            val resolveInfoList = if (targetNavigator != null && info != null) {
                listOf(
                    NavigatorChooserItem(targetNavigator, info, null, true)
                )
            } else {
                resolveNavigators(navigatorIntent, targetPackage)
            }
            // Example: two installed navigators show the chooser dialog, one is opened directly,
            // and none shows a toast and then closes the screen.
            if (resolveInfoList.size > 1) {
                _viewCommands.append(ShowNavigatorChooserDialog(resolveInfoList))
            } else if (resolveInfoList.size == 1) {
                openNavigatorFor(resolveInfoList[0].navigatorIntent)
            } else {
                showToast("Вероятно на устройстве нет навигаторов", StringRes.NO_NAVIGATORS)
            }
        }
    }

    /**
     * Показывает сообщение из ресурсов, завершает экран.
     *
     * @param message - Текстовое описание сообщения.
     * @param messageResId - Id сообщения в ресурсах, которое нужно показать пользователю.
     */
    private fun showToast(
        message: String,
        messageResId: Int
    ) {
        _viewCommands.append(ShowToast(messageResId))
        _viewCommands.append(DismissAction)
    }

    /**
     * Replaces every "{text}" placeholder; for example, "Copied: {text}" with "Main St 1" gives
     * "Copied: Main St 1".
     */
    private fun formatAddressMessage(
        address: String,
        message: String
    ): String = message.replace("{text}", address)

    /**
     * Уведомляет о выборе адреса.
     *
     * @param selectedAddress - Адрес, для которого нужно показать навигаторы.
     */
    fun onAddressSelected(
        selectedAddress: WaypointItem
    ) = showNavigatorsFor(selectedAddress)

    /**
     * Показывает уведомление о скопированном содержимом.
     *
     * @param selectedAddress - Адрес, который был скопирован.
     */
    fun onAddressNotified(
        selectedAddress: String
    ) {
        // The notice is appended only when EmulatorChecker.belowApi33 is true; the lambda receives
        // the resource text and inserts the address into it.
        if (EmulatorChecker.belowApi33) _viewCommands.append(
            ShowToast(StringRes.ADDRESS_TEMPLATE) { formatAddressMessage(selectedAddress, it) }
        )
    }

    /**
     * Уведомляет о отсутствии навигаторов на устройстве.
     */
    fun onNoNavigatorsFound() {
        // Unlike showToast, this does not append DismissAction, so the screen stays open.
        _viewCommands.append(ShowToast(StringRes.NO_NAVIGATORS))
    }

    /**
     * Обрабатывает выбранный маршрут.
     *
     * @param route - Точки маршрута.
     */
    fun onRouteSelected(
        route: List<WaypointItem>
    ) {
        // One point goes straight to the navigator list, and two or more open the waypoint picker;
        // an empty route shows a toast and closes the screen.
        when (route.size) {
            1 -> showNavigatorsFor(route[0])
            in 2..Int.MAX_VALUE -> _viewCommands.append(ShowWaypointsDialog(route))
            else -> showToast("Маршрут навигатора не может быть пустым", StringRes.EMPTY_ROUTE)
        }
    }

    /**
     * Сохраняет адрес в буфер обмена, после чего открывается навигатор.
     *
     * @param selectedNavigator - Выбранный навигатор для маршрута.
     * @param selectedAddress - Выбранный адрес для маршрута.
     */
    fun onCopyAndOpenNavigator(selectedNavigator: Intent, selectedAddress: WaypointItem) {
        // The address serves as both the clip label and its text.
        val clipData = ClipData.newPlainText(selectedAddress.address, selectedAddress.address)
        // The copy command is appended before the open command, so the screen receives them in
        // that order.
        _viewCommands.append(CopyToClipboard(clipData))
        // Falls back to the chosen intent itself when no launch intent is found.
        val navigatorIntent = navigatorsManager.getLaunchIntent(selectedNavigator) ?: selectedNavigator
        _viewCommands.append(OpenNavigator(navigatorIntent))
    }

    /**
     * The save runs first, and openNavigatorFor, passed as onSuccess, then reads the stored flag
     * for this intent to choose between the limit dialog and opening.
     */
    fun onSaveNavigator(selectedNavigator: Intent) {
        viewModelScope.launchCatching(
            onSuccess = {
                openNavigatorFor(selectedNavigator)
            }
        ) {
            navigatorStoreInteractor.saveNavigator(selectedNavigator)
        }
    }

    /**
     * Отправляет аналитику выбора навигатора, затем предлагает сохранить его или открывает.
     *
     * @param selectedNavigator - Выбранный навигатор.
     */
    fun onNavigatorChosen(order: Long, saveNavigator: Boolean, selectedNavigator: Intent) {
        // Analytics are sent only for intents that have a package; the order id is sent as text,
        // and always_use mirrors saveNavigator.
        selectedNavigator.let {
            it.`package`?.let { type ->
                analytics.trackEvent(
                    AnalyticsEvent.DRIVER_NAVIGATOR_SELECT,
                    "order_id" to "$order",
                    "navigator_type" to type,
                    "always_use" to saveNavigator,
                )
            }
        }
        // With saveNavigator set, the save dialog is shown instead of opening the navigator now.
        if (saveNavigator) _viewCommands.append(ShowNavigatorSaveDialog(selectedNavigator))
        else openNavigatorFor(selectedNavigator)
    }

    /**
     * The navigator list is rebuilt only in onSuccess of the clear, after every stored navigator
     * has been removed.
     */
    fun onLoadNavigatorsForAddress(selectedAddress: WaypointItem) {
        viewModelScope.launchCatching(
            onSuccess = {
                showNavigatorsFor(selectedAddress)
            }
        ) {
            navigatorStoreInteractor.clearAll()
        }
    }

    /**
     * The navigator is opened whether or not the copy worked; a failed copy only skips the
     * copied-address notice that onAddressNotified would show.
     */
    fun onClipboardError() = Unit

    companion object
}
