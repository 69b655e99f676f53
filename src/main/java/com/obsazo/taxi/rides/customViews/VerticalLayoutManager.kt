/*
 * A LinearLayoutManager whose vertical scrolling can be turned off at runtime. While it is off,
 * the manager reports no vertical scrolling, whatever the base class says.
 */
package com.obsazo.taxi.rides.customViews

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class VerticalLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    private var verticalScrollEnabled = true

    fun setVerticalScrollEnabled(enabled: Boolean) {
        verticalScrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled && super.canScrollVertically()
    }
}
