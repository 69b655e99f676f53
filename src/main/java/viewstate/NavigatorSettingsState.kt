package viewstate

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import navigation.model.NavigationItem

/**
 * The navigator settings screen's state: the rows of its list (switches and the external
 * navigator entry), in the order they are shown.
 */
data class NavigatorSettingsState(val items: List<NavigationItem>) : ViewState
