/*
 * Gives every chat list view holder one shared bind entry point that takes a possibly null chat
 * event.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ChatEvent?)
}
