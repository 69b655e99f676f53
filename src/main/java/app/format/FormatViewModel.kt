/*
 * Keeps the screen state for the distance unit and the 24-hour clock switch in step with
 * AppConfiguration. The constructor sets a default state and then overwrites it from the
 * configuration. setDistanceUnit saves the unit and rebuilds the state. setTimeFormat only saves
 * the mode and does not refresh the state. showDistanceUnit sends a one-off command with the
 * stored unit, and back navigation exits through the router.
 */
package app.format

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.github.terrakok.cicerone.Router

import app.ride.api.ResourceProvider

class FormatViewModel(
    private val router: Router,
    private val appConfiguration: AppConfiguration,
    private val resourceManagerApi: ResourceProvider
) : BaseViewModel2<FormatViewState>() {

    init {
        _viewState.setValue(FormatViewState())
        updateViewState()
    }

    private fun updateViewState() {
        // requireNotNull depends on init having set a state first, so this throws if the state
        // value is ever cleared.
        val value = requireNotNull(_viewState.value)

        // Only the exact string "metric" picks kilometres; any other stored value, including null,
        // shows the miles label.
        val unit = when (appConfiguration.getDistanceUnits()) {
            "metric" -> {
                resourceManagerApi.getString(R.string.driver_side_menu_km)
            }
            else -> {
                resourceManagerApi.getString(R.string.driver_side_menu_miles)
            }
        }

        // distanceUnit holds the localized label, not the stored code. The switch is checked only
        // for exactly "24h", so "12h" or null leaves it off.
        _viewState.setValue(value.copy(distanceUnit = unit, isTimeSwitchChecked = "24h" == appConfiguration.getTimeFormat()))
    }

    fun setDistanceUnit(unit: String) {
        appConfiguration.setDistanceUnits(unit, true)
        updateViewState()
    }

    fun showDistanceUnit() {
        // A null unit is sent as an empty string, so the command never carries null.
        _viewCommands.append(ShowDistanceUnitCommand(appConfiguration.getDistanceUnits() ?: ""))
    }

    fun setTimeFormat(checked: Boolean) {
        val mode = if (checked) "24h" else "12h"
        appConfiguration.setTimeFormat(mode, true)
    }

    fun onBackPressed() {
        router.exit()
    }

}
