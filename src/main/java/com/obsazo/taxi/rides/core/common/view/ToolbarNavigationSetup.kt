package com.obsazo.taxi.rides.core.common.view

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * The screens' entry to [setNavigation]: gives [toolbar] the navigation icon of [navigationType]
 * with [onBackClick] for BACK and [onDrawerClick] for MENU.
 */
object ToolbarNavigation {

    @JvmStatic
    fun setup(
        toolbar: Toolbar,
        navigationType: NavigationType,
        onBackClick: View.OnClickListener?,
        onDrawerClick: View.OnClickListener?,
    ) = toolbar.setNavigation(navigationType, onBackClick, onDrawerClick)
}
