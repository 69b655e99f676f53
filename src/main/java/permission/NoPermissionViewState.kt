/*
 * Immutable UI state for a missing-permission screen, holding its picture, explanation text and
 * secondary button label.
 */
package permission

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class NoPermissionViewState(
    val pictureResId: Int,
    val permissionRequestExplanation: String,
    val secondaryButtonText: String
) : ViewState
