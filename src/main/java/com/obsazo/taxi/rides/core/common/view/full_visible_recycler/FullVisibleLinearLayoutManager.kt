/*
 * Lets the parent LinearLayoutManager lay out its children, then visits every adapter position
 * from i2() to n2() and tells each view holder that implements ScrollHolder that layout has
 * finished.
 */
package com.obsazo.taxi.rides.core.common.view.full_visible_recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import visibility.ScrollHolder

class FullVisibleLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    /**
     * Set in onAttachedToWindow, so onLayoutChildren must not run before the manager is attached,
     * or reading this lateinit property throws.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        for (i in i2()..n2()) {
            val holder = recyclerView.j0(i)
            (holder as? ScrollHolder)?.onLayoutFinished()
        }
    }
}
