/*
 * The whole photo-check screen state, including its condition rows and the button and loading
 * flags.
 */
package app.photocheck4

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class PhotoCheckV2ViewState(
    val trafficLightResId: Int,
    val title: String,
    val subtitle: String,
    val conditionList: List<ConditionViewState>,
    val isButtonVisible: Boolean,
    val isLoading: Boolean,
) : ViewState
