/*
 * Holds the host list and applies new data through a DiffUtil diff, so only the rows that changed
 * are rebound.
 */
package com.obsazo.taxi.rides.messenger.common.settings.recycler

import androidx.recyclerview.widget.DiffUtil
import com.obsazo.taxi.rides.messenger.common.settings.MessengerHostItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class MessengerHostItemsAdapter(
    onItemSelected: (MessengerHostItem) -> Unit
) : ListDelegationAdapter<MutableList<MessengerHostItem>>(
    MessengerHostItemsAdapterDelegate(
        onItemSelected
    )
) {
    init {
        items = mutableListOf()
    }

    fun updateData(data: List<MessengerHostItem>) {
        // Copied before clearing because clear and addAll change the same list the adapter reads.
        val oldItems = items!!.toList()
        items!!.clear()
        items!!.addAll(data)

        val diffResult = DiffUtil.calculateDiff(
            MessengerHostItemDiffUtilCallback(
                oldItems = oldItems,
                newItems = data
            ),
            false
        )
        // Dispatched after items holds the new data, so rebinds read the new rows; moves are not
        // detected.
        diffResult.dispatchUpdatesTo(this)
    }
}
