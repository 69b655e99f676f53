/*
 * Sets a Toolbar's navigation icon, content description and click listener according to the
 * NavigationType.
 */
package com.obsazo.taxi.rides.core.common.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.resources.AlertIcon
import app.result.StringRes

fun Toolbar.setNavigation(
    type: NavigationType,
    backNavigationListener: View.OnClickListener?,
    menuNavigationListener: View.OnClickListener?,
) {
    when (type) {
        NavigationType.BACK -> {
            setNavigationIcon(AlertIcon.backIcon)
            setNavigationContentDescription(StringRes.backDescription)
            // A null listener leaves any earlier listener on the toolbar in place.
            backNavigationListener?.let { setNavigationOnClickListener(it) }
        }

        NavigationType.MENU -> {
            setNavigationIcon(AlertIcon.menuIcon)
            setNavigationContentDescription(StringRes.menuDescription)
            menuNavigationListener?.let { setNavigationOnClickListener(it) }
        }

        // Only the icon is cleared. The content description and click listener set earlier stay on
        // the toolbar.
        NavigationType.NONE -> navigationIcon = null
    }
}
