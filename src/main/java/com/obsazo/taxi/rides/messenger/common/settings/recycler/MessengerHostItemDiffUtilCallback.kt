/*
 * Compares two host lists for DiffUtil: rows are matched by id, and a matched row counts as
 * changed when any of its fields differ.
 */
package com.obsazo.taxi.rides.messenger.common.settings.recycler

import androidx.recyclerview.widget.DiffUtil
import com.obsazo.taxi.rides.messenger.common.settings.MessengerHostItem

internal class MessengerHostItemDiffUtilCallback(
    private val oldItems: List<MessengerHostItem>,
    private val newItems: List<MessengerHostItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    /**
     * Uses data class equality, so toggling only isSelected still marks the row as changed and it
     * is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
