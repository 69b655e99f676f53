/*
 * Holds the update message and whether the user may skip the update.
 */
package app.updatescreen

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class UpdateScreenViewState(
    val message: String,
    val isSkippable: Boolean
) : ViewState
