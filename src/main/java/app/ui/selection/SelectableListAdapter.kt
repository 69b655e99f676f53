/*
 * Shows OrderTypeClass rows with a checkbox in a RecyclerView, keeping each row's selected flag in
 * a list parallel to the items. setItems replaces both lists and redraws everything, while
 * setSelected changes one flag and notifies with a payload so only the selection look is rebound,
 * not the title, text and icon. Row taps report the position to clickListener, and the caller
 * changes selection through setSelected.
 */
package app.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ItemAccessibilityDelegate
import app.common.loadImageWithCallback
import app.order.OrderTypeClass
import app.resources.AlertIcon
import app.screens.LayoutIds
import app.screens.R

class SelectableListAdapter(
    private val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<OrderTypeClass>()
    /**
     * Indexed like items; binding reads selections[position] for each row, so it must hold at
     * least as many entries as items.
     */
    private val selections = mutableListOf<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.selectableItem, parent, false)
        return SelectableViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectableViewHolder).bind(items[position], selections[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // With no payload the base class falls back to the full two-argument bind; only the
            // first payload is inspected, and any other payload type leaves the row unchanged.
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            payloads[0] is SelectionPayload.ToggleSelectionPayload -> {
                (holder as SelectableViewHolder).setSelectedState(selections[position])
            }
        }
    }

    fun setItems(data: List<OrderTypeClass>, selections: List<Boolean>) {
        this.items.clear()
        this.items.addAll(data)
        this.selections.clear()
        this.selections.addAll(selections)
        notifyDataSetChanged()
    }

    fun setSelected(position: Int, isSelected: Boolean) {
        // position must be inside the current lists, or the set throws IndexOutOfBoundsException.
        selections[position] = isSelected
        notifyItemChanged(position, SelectionPayload.ToggleSelectionPayload)
    }

    override fun getItemCount(): Int = items.size

    private inner class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleText: TextView = view.findViewById<TextView>(R.id.title)
        private val subtitleText: TextView = view.findViewById<TextView>(R.id.subtitle)
        private val iconImage: ImageView = view.findViewById<ImageView>(R.id.icon)
        private val checkbox: CheckBox = view.findViewById<CheckBox>(R.id.checkbox)
        private val container: ViewGroup = view.findViewById<ViewGroup>(R.id.container)
        private val accessibilityDelegate = ItemAccessibilityDelegate()
        private val elevation = view.context.resources
            .getDimensionPixelSize(app.R.dimen.selection_elevation).toFloat()

        init {
            view.setAccessibilityDelegate(accessibilityDelegate)
            view.setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves since binding;
                // RecyclerView reports NO_POSITION (-1) while the holder is being removed.
                clickListener(adapterPosition)
            }
        }

        fun bind(item: OrderTypeClass, selected: Boolean) {
            accessibilityDelegate.setDescription("${item.title} ${item.description}")
            titleText.text = item.title
            subtitleText.text = item.description
            iconImage.loadImageWithCallback(item.iconUrl)
            setSelectedState(selected)
        }

        /**
         * Both branches set elevation and background because holders are recycled, so a row reused
         * from a selected one would otherwise keep the flat highlighted look.
         */
        fun setSelectedState(selected: Boolean) {
            accessibilityDelegate.setChecked(selected)
            checkbox.isChecked = selected
            if (selected) {
                itemView.elevation = 0f
                container.setBackgroundResource(AlertIcon.selected)
            } else {
                itemView.elevation = elevation
                container.background = null
            }
        }
    }

    private sealed class SelectionPayload {
        object ToggleSelectionPayload : SelectionPayload()
    }
}
