/*
 * Requests older items through load() while a linear list is scrolled near its start, or when an
 * unscrolled list exactly fills the first page. status gates this: PAUSE is set before each load()
 * and blocks further loads until something sets status back to IDLE, while STOP turns loading off.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class AutoLoadScrollListener(
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    enum class Status {
        IDLE,
        PAUSE,
        STOP
    }

    var status: Status = Status.IDLE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (status == Status.STOP) return

        // Scrolling up close to the start of the list requests more items
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With threshold 5, scrolling up until position 3 is the first visible item triggers one
        // load.
        if (dy < 0 && status != Status.PAUSE && firstVisibleItemPosition <= threshold) {
            status = Status.PAUSE
            load()
            return
        }

        val firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Despite its name, this holds the last partly visible position.
        val lastCompletelyVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Without scrolling, a list that shows exactly the first page also requests more items
        if (dy == 0
            && status != Status.PAUSE
            && firstCompletelyVisibleItem == 0
            && lastCompletelyVisibleItem == threshold - 1
        ) {
            status = Status.PAUSE
            load()
        }
    }

    abstract fun load()

}
