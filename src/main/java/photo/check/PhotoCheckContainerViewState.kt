/*
 * Holds the photo check container screen's loading flag and its screen parameters.
 */
package photo.check

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class PhotoCheckContainerViewState(
    val isLoading: Boolean = false,
    val screenParams: List<Any> = mutableListOf()
) : ViewState
