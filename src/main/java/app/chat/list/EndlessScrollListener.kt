/*
 * Scroll listener that calls load when the user scrolls upward near the top. On every scroll it
 * also reports through setHasMore whether rows remain below the last visible one. The state field
 * gates loading.
 */
package app.chat.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Requests earlier items once the user scrolls up to within [threshold] items of the top.
abstract class EndlessScrollListener(private val threshold: Int) : RecyclerView.OnScrollListener() {
    var state = LoadState.IDLE

    enum class LoadState {
        IDLE, PAUSE, STOP
    }

    abstract fun load()
    abstract fun setHasMore(hasMore: Boolean)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // This call runs even when state is STOP.
        setHasMore(layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1)
        if (state == LoadState.STOP) return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (dy < 0) {
            if (state != LoadState.PAUSE && firstVisibleItemPosition <= threshold) {
                // state stays PAUSE after load, so no further load fires until something sets it
                // back to IDLE. STOP disables loading entirely.
                state = LoadState.PAUSE
                load()
            }
        }
    }
}
