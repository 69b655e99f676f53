/*
 * A ListAdapter base that changes its list by submitting a modified copy. ListAdapter's diff
 * callback then works out the row changes. Both edits read currentList at call time, so positions
 * must refer to the list as last submitted.
 */
package app.ui.reorder

import diffing.DiffCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class ReorderableListAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Swaps the two items instead of shifting the ones between them. Moving position 0 to 2 in [A,
     * B, C] gives [C, B, A].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // A fresh list is required because currentList is read-only, and ListAdapter ignores a
        // submitted list that is the same instance as the current one.
        val list = arrayListOf<Any>().apply {
            addAll(currentList)
        }
        Collections.swap(list, fromPosition, toPosition)
        submitList(list)
    }

    fun removeItem(position: Int) {
        val list = arrayListOf<Any>().apply {
            addAll(currentList)
        }
        // A position outside 0 until size throws IndexOutOfBoundsException before anything is
        // submitted.
        list.removeAt(position)
        submitList(list)
    }
}
