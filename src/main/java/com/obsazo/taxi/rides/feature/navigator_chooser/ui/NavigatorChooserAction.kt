/*
 * Defines the closed set of one-shot view commands for the navigator chooser screen: showing the
 * chooser, save, limit or waypoint dialogs, launching a navigator intent, copying to the
 * clipboard, showing a toast and dismissing. Because the interface is sealed, a when over these
 * commands can be exhaustive.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui

import android.content.ClipData
import android.content.Intent
import androidx.annotation.StringRes
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import app.navigator3.NavigatorChooserItem
import app.navigator3.WaypointItem as Waypoint

internal sealed interface NavigatorChooserAction : ViewCommand {
    data class ShowNavigatorChooserDialog(
        val navigators: List<NavigatorChooserItem>
    ) : NavigatorChooserAction

    data class ShowNavigatorSaveDialog(
        val selectedNavigator: Intent
    ) : NavigatorChooserAction

    data class ShowNavigatorLimitDialog(
        val selectedNavigator: Intent,
        val areOtherNavigatorsAvailable: Boolean
    ) : NavigatorChooserAction

    data class ShowWaypointsDialog(
        val waypoints: List<Waypoint>
    ) : NavigatorChooserAction

    data class OpenNavigator(
        val selectedNavigator: Intent
    ) : NavigatorChooserAction

    data class CopyToClipboard(val clipData: ClipData) : NavigatorChooserAction

    data class ShowToast(
        @StringRes val messageResId: Int,
        val messageTransformer: (String) -> String = { it }
    ) : NavigatorChooserAction

    object DismissAction : NavigatorChooserAction
}
