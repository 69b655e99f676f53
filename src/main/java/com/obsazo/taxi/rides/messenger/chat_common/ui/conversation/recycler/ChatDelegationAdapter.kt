/*
 * Shows chat events in a RecyclerView. Each row goes to whichever added delegate accepts it, and
 * list changes are animated through a diff against the previous contents.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler

import androidx.recyclerview.widget.DiffUtil
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class ChatDelegationAdapter(
    vararg delegates: AdapterDelegate<List<ChatEvent>>
) : ListDelegationAdapter<List<ChatEvent>>() {

    /**
     * Starting with an empty list lets the first updateItems call take a snapshot without a null
     * items list.
     */
    init {
        items = ArrayList()
        for (delegate in delegates) {
            delegatesManager.addDelegate(delegate)
        }
    }

    fun updateItems(newItems: List<ChatEvent>) {
        // Copies the current list before replacing it, so the diff compares two separate lists.
        val oldItems = items!!.toList()
        items = newItems
        // The diff runs on the calling thread before the notifications are sent to this adapter.
        DiffUtil.calculateDiff(ChatDiffUtilCallback(oldItems, newItems))
            .dispatchUpdatesTo(this)
    }
}
