/*
 * Grid layout manager with three spans, built without a context.
 */
package com.obsazo.taxi.rides.feature.widgets_core.ui

import androidx.recyclerview.widget.GridLayoutManager

internal class ThreeTwoGridLayoutManager : GridLayoutManager(null, 3) {
    private companion object
}
