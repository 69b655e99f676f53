/*
 * Lays out the rows of a reorderable destination list in code, with no layout file, and binds each
 * row to the address string at its position. onCreateViewHolder builds a horizontal LinearLayout
 * and wraps it in a private RowHolder that creates the handle, text and remove views and wires
 * them to the two callbacks given to the adapter. onBindViewHolder passes each item to the
 * holder's bindDestination.
 */
package adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.reorder.DestinationViewHolder
import app.ui.reorder.ReorderableListAdapter

/**
 * The destination list's rows: a drag handle, the address and a remove button, each row a
 * DestinationViewHolder, which reports a remove click by position and a press on the handle.
 */
class DestinationListAdapter(
    private val onRemoveClick: (Int) -> Unit,
    private val onStartDrag: (RecyclerView.ViewHolder) -> Unit,
) : ReorderableListAdapter() {

    /**
     * Builds its three views and adds them to the row in display order: handle, address, remove
     * button.
     */
    private class RowHolder(
        row: LinearLayout,
        onRemoveClick: (Int) -> Unit,
        onStartDrag: (DestinationViewHolder) -> Unit,
    ) : DestinationViewHolder(row, onRemoveClick, onStartDrag) {
        override val dragHandle = ImageView(row.context).apply { setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material) }
        override val destinationView = TextView(row.context)
        override val removeButton = ImageView(row.context).apply { setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material) }

        init {
            row.gravity = Gravity.CENTER_VERTICAL
            row.addView(dragHandle)
            // A width of 0 with weight 1 makes the address take all the width left between the
            // handle and the remove button.
            row.addView(destinationView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(removeButton)
            // Called last, once this class's initializers have assigned the views that
            // setupListeners works on.
            setupListeners()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return RowHolder(row, onRemoveClick, onStartDrag)
    }

    /**
     * The cast holds because onCreateViewHolder only makes RowHolders; each item must be a String,
     * or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DestinationViewHolder).bindDestination(getItem(position) as String)
    }
}
