/*
 * Screen state: whether a search is running, plus its latest result.
 */
package app.addressselection2

import app.address.model.SearchResult
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class AddressSelectionViewState(
    val loading : Boolean = false,
    val addressState: SearchResult = SearchResult.Idle,
) : ViewState
