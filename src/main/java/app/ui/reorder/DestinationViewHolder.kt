/*
 * Base view holder for one destination row in a reorderable list. It wires a remove button and a
 * drag handle to callbacks passed in by the adapter. It also builds accessibility descriptions
 * from the row's position in the list. Subclasses supply the three views, and setupListeners must
 * be called once those views exist.
 */
package app.ui.reorder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.result.StringRes

abstract class DestinationViewHolder(
    view: View,
    private val removeClickListener: (Int) -> Unit,
    private val onDragStartListener: (DestinationViewHolder) -> Unit
) : RecyclerView.ViewHolder(view) {

    abstract val destinationView: TextView
    abstract val dragHandle: ImageView
    abstract val removeButton: ImageView

    /**
     * Reports the adapter position current at click time, not the one at bind time, so a row that
     * moved since binding reports its new index.
     */
    private fun onRemoveClicked(view: View) {
        removeClickListener(bindingAdapterPosition)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onDragTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            onDragStartListener(this)
        }
        return true
    }

    /**
     * Reads the abstract views, so it must run after the subclass has initialised them rather than
     * from this base constructor.
     */
    fun setupListeners() {
        removeButton.setDebouncedClickListener(clickListener = ::onRemoveClicked)
        dragHandle.setOnTouchListener(::onDragTouch)
    }

    /**
     * Sets the visible address on every call. The position-based description is set only when the
     * holder has a position and an adapter. Otherwise the previous description is kept.
     */
    fun bindDestination(destination: String) {
        destinationView.text = destination
        val listSize = bindingAdapter?.itemCount
        if (bindingAdapterPosition != -1 && listSize != null) {
            // The spoken description depends on where the item sits in the list
            destinationView.contentDescription =
                when (bindingAdapterPosition) {
                    // Position 0 is checked before the last position, so a one-item list gets the
                    // first-item text with index 1.
                    0 -> destinationView.context.getString(StringRes.destinationDescription).replace("{index}", "1")
                    // Any other position uses its one-based index. For example, position 2 in a
                    // five-item list gives index 3, and position 4 gets the last-destination text.
                    listSize - 1 -> destinationView.context.getString(StringRes.lastDestinationDescription)
                    else -> destinationView.context.getString(StringRes.destinationDescription).replace(
                        "{index}",
                        (bindingAdapterPosition + 1).toString()
                    )
                }.replace("{address}", destination)
        }
        // The remove button's description does not depend on position, so it is set even when the
        // position checks fail.
        removeButton.contentDescription = removeButton.context.getString(StringRes.removeDestinationDescription)
    }

    companion object
}
