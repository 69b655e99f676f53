/*
 * Lets DiffUtil compare two chat event lists. It matches rows by event id, then checks whether
 * each matched pair still has equal contents. Rows that match but differ are redrawn in place
 * rather than removed and inserted again.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler

import androidx.recyclerview.widget.DiffUtil
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal class ChatDiffUtilCallback(
    private val oldItems: List<ChatEvent>,
    private val newItems: List<ChatEvent>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Two events with the same id count as one row, even when that row moved.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.id == newItem.id
    }

    /**
     * Relies on ChatEvent equality. A false result makes DiffUtil rebind only that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem == newItem;
    }
}
