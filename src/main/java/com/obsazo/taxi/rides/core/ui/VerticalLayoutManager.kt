/*
 * A vertical LinearLayoutManager whose scrolling the caller can switch off.
 */
package com.obsazo.taxi.rides.core.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class VerticalLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private var scrollEnabled = true
    fun setScrollEnabled(value: Boolean) {
        scrollEnabled = value
    }

    /**
     * When disabled, this returns false whatever the content; when enabled, it defers to
     * LinearLayoutManager's own check.
     */
    override fun canScrollVertically(): Boolean {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically()
    }
}
