/*
 * Immutable state of the manual location map screen: a loading flag, the pin's look, the address
 * text, and resource ids for the text color and button label.
 */
package manuallocation

import app.common.empty
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class ManualLocationMapViewState(
    val loading: Boolean = false,
    val pin: ManualLocationPinState = ManualLocationPinState(),
    val address: String = String.empty(),
    // color resource id
    val textAddressColor: Int = 2131100849,
    // string resource id
    val textButton: Int = 2131952425
) : ViewState
