package tenders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * The bids part of the driver's orders screen: whether the bids badge is shown and the text it
 * shows (the bids count). By default the badge is hidden and empty.
 */
data class TendersViewState(
    val isNeedToShowTutor: Boolean = false,
    val bidsCount: String = "",
) : ViewState
