/*
 * State of the photo check screen: a loading flag, off by default, plus the screen parameters.
 */
package app.photocheck3

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import infopanel.model.ScreenParams

data class PhotoCheckViewState(
    val isLoading: Boolean = false,
    val data: ScreenParams
) : ViewState
