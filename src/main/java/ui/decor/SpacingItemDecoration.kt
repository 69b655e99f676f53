/*
 * Adds horizontal gaps around RecyclerView items. The first and last items get edgeSpacing on
 * their outer side and every other side gets spacing; reverse swaps left and right.
 */
package ui.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val edgeSpacing: Int,
    private val spacing: Int,
    private val reverse: Boolean
) : RecyclerView.ItemDecoration() {

    private fun Rect.setEndOffset(offset: Int) {
        if (reverse) right = offset else left = offset
    }

    private fun Rect.setStartOffset(offset: Int) {
        if (reverse) left = offset else right = offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.setEndOffset(if (position == 0) edgeSpacing else spacing)
        // With no adapter, the last index is -1, which matches an unbound view's position.
        outRect.setStartOffset(if (position == (parent.adapter?.itemCount ?: 0) - 1) edgeSpacing else spacing)
    }
}
