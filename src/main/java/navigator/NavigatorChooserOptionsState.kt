/*
 * Screen state holding the navigator options to list and whether the chosen navigator should be
 * saved.
 */
package navigator

import app.navigator3.NavigatorChooserItem as NavigatorItem
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class NavigatorChooserOptionsState(
    val navigatorItemList: List<NavigatorItem>,
    val needToSaveNavigator: Boolean,
) : ViewState
