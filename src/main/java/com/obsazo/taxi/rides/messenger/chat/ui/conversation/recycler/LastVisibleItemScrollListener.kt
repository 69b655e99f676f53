/*
 * Reports the last visible adapter position of a linear list each time scrolling changes it,
 * skipping repeats.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastVisibleItemScrollListener(
    private val onLastVisibleChanged: (lastVisibleItemPosition: Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, equal to RecyclerView.NO_POSITION, so an empty list produces no callback while
     * any real position is reported on the first scroll.
     */
    private var lastVisible: Int = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisible != lastVisibleItemPosition) {
            lastVisible = lastVisibleItemPosition
            onLastVisibleChanged.invoke(lastVisibleItemPosition)
        }
    }

}
