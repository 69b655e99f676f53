/*
 * Screen state holding a timer, a recommended time and the selectable times.
 */
package arrivaltime

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class ArrivalTimeChooserViewState(
    val timer: Timer,
    val recommendedEta: Int,
    val carFeedTimes: List<ArrivalTime>,
) : ViewState
