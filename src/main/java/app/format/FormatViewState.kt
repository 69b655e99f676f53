/*
 * Immutable screen state holding the shown distance-unit text and the 24-hour switch.
 */
package app.format

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class FormatViewState(
    val distanceUnit: String = "metric",
    val isTimeSwitchChecked: Boolean = true
) : ViewState
