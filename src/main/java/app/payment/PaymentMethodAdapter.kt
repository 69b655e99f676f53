/*
 * Shows payment items as cards in a RecyclerView and tracks which one is selected. setItems
 * replaces the whole list. A tap on an enabled item that is not the add-card entry moves the
 * selection through applySelection. applySelection rebuilds the list so that only the tapped item
 * is selected, then refreshes just the old and new rows with a SelectionChanged payload. The
 * payload path updates only stroke color, elevation and checked state, while a full bind also
 * redraws icon, title and subtitle. The click listener is told about every tapped item, whether it
 * became selected or not.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ItemAccessibilityDelegate
import app.binding.sheets.CardBinding
import app.common.loadThemedIcon
import app.driver.model.PaymentMethod
import app.resources.ColorIds
import app.result.DimenIds
import paymentmethods.LayoutIds

class PaymentMethodAdapter(private val clickListener: (PaymentItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the list from setItems; applySelection replaces its contents with
     * copies that carry updated isSelected flags.
     */
    private val items: MutableList<PaymentItem> = mutableListOf()

    private inner class PaymentMethodViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val binding: CardBinding = CardBinding.bind(itemView)

        // Elevation for unselected cards; a selected card drops to 0 and is marked by the stroke
        // color instead.
        private val unselectedElevation = view.context.resources
            .getDimensionPixelSize(DimenIds.payment_method_elevation)
            .toFloat()

        private val accessibilityDelegate = ItemAccessibilityDelegate()

        // Set in bind; the click handler reads it, so it relies on the holder having been bound
        // first.
        private lateinit var item: PaymentItem

        init {
            view.accessibilityDelegate = accessibilityDelegate
            view.setOnClickListener {
                // isEnabled is nullable, so null counts as disabled. The add-card entry never
                // becomes selected, but clickListener below still receives it.
                if (item.isEnabled == true && item.method != PaymentMethod.ADD_CARD) {
                    selectThisItem()
                }
                clickListener(item)
            }
        }

        private fun selectThisItem() {
            // Finds the old selection by scanning items, taking the first one if several are
            // flagged.
            val currentlySelected = items.indexOfFirst { it.isSelected }
            applySelection(currentlySelected, adapterPosition)
        }

        fun bind(item: PaymentItem) {
            this.item = item

            accessibilityDelegate.setLabel(item.description)

            with(binding.contentBinding) {
                root.isEnabled = item.isEnabled == true

                iconView.loadThemedIcon(
                    iconUrl = item.iconUrl.orEmpty(),
                    iconDarkUrl = item.iconDarkUrl.orEmpty()
                )

                root.setTitle(item.description)
                // A null or blank footnote clears the subtitle, so a recycled card does not keep
                // the previous item's text.
                if (!item.footnote.isNullOrBlank()) {
                    root.setSubtitle(item.footnote)
                } else {
                    root.setSubtitle("")
                }
            }
            setSelected(binding.getRoot().getContext(), item.isSelected)
        }

        fun setSelected(context: Context, isSelected: Boolean) {
            accessibilityDelegate.setChecked(isSelected)
            if (isSelected) {
                itemView.elevation = 0f
                binding.cardView.strokeColor = context.getColor(ColorIds.stroke_selected)
            } else {
                itemView.elevation = unselectedElevation
                binding.cardView.strokeColor = context.getColor(ColorIds.stroke_default)
            }
        }
    }

    private sealed class Payload {
        object SelectionChanged : Payload()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the two-argument overload does a full bind. With SelectionChanged
        // first, only the selection styling is refreshed. Other payloads change nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] is Payload.SelectionChanged) {
            val viewHolder = holder as PaymentMethodViewHolder
            viewHolder.setSelected(holder.itemView.getContext(), items[position].isSelected)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        (holder as PaymentMethodViewHolder).bind(currentItem)
    }

    private fun applySelection(
        currentlySelectedIndex: Int,
        newlySelectedIndex: Int
    ) {
        // Tapping the item that is already selected sends no notifications.
        if (currentlySelectedIndex == newlySelectedIndex) {
            return
        }

        // Example: with index 0 selected and a tap on index 2, every item becomes unselected
        // except index 2, and only rows 0 and 2 are notified. Any other selected flags from
        // setItems are cleared in the data, but those rows are not redrawn.
        val newItems = items.mapIndexed { index, paymentItem ->
            when (index) {
                newlySelectedIndex -> paymentItem.copy(isSelected = true)
                else -> paymentItem.copy(isSelected = false)
            }
        }
        items.clear()
        items.addAll(newItems)

        val payload = Payload.SelectionChanged
        notifyItemChanged(currentlySelectedIndex, payload)
        notifyItemChanged(newlySelectedIndex, payload)
    }

    override fun getItemCount(): Int = items.count()

    fun setItems(items: List<PaymentItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.payment_method_item, parent, false)

        return PaymentMethodViewHolder(view)
    }
}
