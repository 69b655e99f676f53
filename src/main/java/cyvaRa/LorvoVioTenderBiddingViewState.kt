/*
 * Immutable bidding-screen state: suggestion or pending text, loading and timer flags, millisecond
 * timer progress, competitors and a close flag.
 */
package cyvaRa

import android.text.Spannable
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class LorvoVioTenderBiddingViewState(
    val suggestionPriceText: Spannable,
    val isLoading: Boolean,
    val isTimerProgressVisible: Boolean,
    val tenderCompetitors: List<TenderCompetitor>,
    val timerProgress: Int,
    val timerProgressMax: Int,
    val isClose: Boolean
) : ViewState
