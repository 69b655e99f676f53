/*
 * Renders payment items as image cells in a RecyclerView and passes taps to a
 * PaymentMethodListener. Submitted lists are diffed by id and then by full equality. Tapping an
 * enabled row that is not ADD_CARD moves the selection locally: the view holder finds the selected
 * row, and updateSelection rebuilds the list so only the tapped position has isSelected set. Rows
 * not in edit mode then report the item through onItemSelected. In edit mode, only the end icon
 * reports anything, through onItemActionClicked. bind derives each row's look and accessibility
 * text from isSelected and isEditMode.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.extensions.inflate
import app.result.StringRes
import app.binding.sheets.ImageCellBinding
import app.resources.AlertIcon
import app.resources.ColorIds
import app.payment.PaymentItem
import app.driver.model.PaymentMethod as PaymentMethodType
import paymentresources.PaymentStrings
import app.common.loadThemedIcon
import app.common.setAccessibleDescription

class PaymentMethodAdapter(
    private val listener: PaymentMethodListener
) : ListAdapter<PaymentItem, PaymentMethodAdapter.PaymentMethodViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val binding = parent.inflate<ImageCellBinding>()
        return PaymentMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object DiffCallback : DiffUtil.ItemCallback<PaymentItem>() {
        override fun areItemsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses equals, so a copy that differs only in isSelected or isEditMode still counts as
         * changed and rebinds the row.
         */
        override fun areContentsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean {
            return oldItem == newItem
        }
    }

    private fun updateSelection(oldPosition: Int, newPosition: Int) {
        // oldPosition is -1 when no row was selected, because indexOf on a missing item returns
        // -1.
        if (oldPosition == newPosition) {
            return
        }
        // Example: with three rows and newPosition 2, the copies carry isSelected = false, false,
        // true.
        val newList = currentList.mapIndexed { newIndex, payment ->
            payment.copy(isSelected = newIndex == newPosition)
        }
        submitList(newList)
        // Both the old row and the new row are rebound, so one loses its highlight and the other
        // gains it.
        notifyItemChanged(oldPosition)
        notifyItemChanged(newPosition)
    }

    inner class PaymentMethodViewHolder(
        private val binding: ImageCellBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val cell = binding.root
        /**
         * Set in bind and read by the click handlers, so a click always acts on the row most
         * recently bound to this reused holder.
         */
        private lateinit var item: PaymentItem

        init {
            // Registered once per holder; the handler reads the current item at click time, so it
            // follows every rebind.
            cell.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            // isEnabled is nullable, and null counts as disabled here. ADD_CARD never takes the
            // selection.
            if (item.isEnabled == true) {
                if (item.method != PaymentMethodType.ADD_CARD) {
                    resetSelection()
                }
            }
            // The listener is told whenever the row is not in edit mode, whether or not isEnabled
            // is true.
            if (!item.isEditMode) {
                listener.onItemSelected(item)
            }
        }

        private fun onEndIconClicked(paymentItem: PaymentItem, view: View) {
            listener.onItemActionClicked(paymentItem)
        }

        // Moves the selection from the currently selected item to this one
        private fun resetSelection() {
            val items = currentList
            val selectedItem = items.firstOrNull { it.isSelected }
            val selectedItemIndex = items.indexOf(selectedItem)
            // adapterPosition is this holder's current place in the list and becomes the new
            // selected index.
            updateSelection(selectedItemIndex, adapterPosition)
        }

        fun bind(item: PaymentItem) {
            this.item = item
            cell.setTitle(item.description)
            cell.setSubtitle(item.footnote)
            binding.iconView.loadThemedIcon(
                iconUrl = item.iconUrl.orEmpty(),
                iconDarkUrl = item.iconDarkUrl.orEmpty()
            )
            // The highlight shows only for a selected row outside edit mode.
            cell.backgroundTintList = cell.context.getColorStateList(
                if (item.isSelected && !item.isEditMode) {
                    ColorIds.selectedBackground
                } else {
                    ColorIds.defaultBackground
                }
            )
            // When the row is neither editing nor selected, 0 is passed as the resource.
            cell.setEndIconResource(
                when {
                    item.isEditMode -> AlertIcon.editAction
                    item.isSelected -> AlertIcon.selectedMark
                    else -> 0
                }
            )
            cell.setEndIconTint(
                cell.context.getColorStateList(
                    when {
                        item.isEditMode -> ColorIds.editIconTint
                        else -> ColorIds.defaultIconTint
                    }
                )
            )
            // Edit-mode rows stay enabled even when isEnabled is false or null.
            cell.isEnabled = item.isEditMode || (item.isEnabled == true)
            if (item.isEditMode) {
                // The handler stays on the cell after it is rebound to a non-edit row, because the
                // else branch does not replace it. So it re-reads the item and checks isEditMode
                // again before acting.
                cell.setEndViewClickListener {
                    val current = this@PaymentMethodViewHolder.item
                    if (current.isEditMode) {
                        onEndIconClicked(current, it)
                    }
                }
                cell.setEndIconContentDescription(
                    cell.context.getString(StringRes.editActionDescription))
            } else {
                val accessibleStringRes = if (item.isSelected) {
                    PaymentStrings.selectedCardDescription
                } else {
                    PaymentStrings.cardDescription
                }
                val accessibleStringRaw = cell.context.getString(accessibleStringRes)
                // The {card_info} placeholder becomes the description followed directly by the
                // footnote, with no separator. A null footnote adds nothing.
                val accessibleString = accessibleStringRaw.replace(
                    "{card_info}",
                    item.description + (item.footnote ?: "")
                )
                cell.setAccessibleDescription(accessibleString)
            }
        }
    }

    /**
     * Implemented by the host of this list; the adapter calls only these two methods.
     */
    interface PaymentMethodListener {
        fun onItemSelected(item: PaymentItem)

        fun onItemActionClicked(item: PaymentItem)
    }
}
