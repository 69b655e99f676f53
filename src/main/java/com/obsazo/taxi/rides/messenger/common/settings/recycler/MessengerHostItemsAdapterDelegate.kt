/*
 * Binds host rows for MessengerHostItemsAdapter: each row shows the host text, shows a tinted
 * check icon when the item is selected, and reports taps through onItemSelected. It is the
 * adapter's only delegate, so it handles every position.
 */
package com.obsazo.taxi.rides.messenger.common.settings.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.resources.AlertIcon
import app.resources.ColorIds
import com.obsazo.taxi.rides.messenger.common.R
import com.obsazo.taxi.rides.messenger.common.databinding.MessengerApiHostItemBinding
import com.obsazo.taxi.rides.messenger.common.settings.MessengerHostItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.core.graphics.drawable.DrawableCompat

internal class MessengerHostItemsAdapterDelegate(
    private val onItemSelected: (MessengerHostItem) -> Unit
) : AdapterDelegate<MutableList<MessengerHostItem>>() {

    /**
     * Returning true for every position works only because this is the sole delegate for this
     * list.
     */
    override fun isForViewType(items: MutableList<MessengerHostItem>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): HostItemViewHolder {
        return HostItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.messenger_api_host_item,
                parent,
                false
            )
        )
    }

    /**
     * Payloads are ignored, so partial updates rebind the whole row.
     */
    override fun onBindViewHolder(
        items: MutableList<MessengerHostItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? HostItemViewHolder)?.bind(items[position])
    }

    /**
     * Declared inner so that bind can reach the delegate's onItemSelected.
     */
    inner class HostItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding: MessengerApiHostItemBinding =
            MessengerApiHostItemBinding.bind(itemView)
        /**
         * Loaded and tinted once per holder, on the first selected bind; if it is null, the row
         * shows no icon.
         */
        private val checkDrawable by lazy {
            ContextCompat.getDrawable(itemView.context, AlertIcon.ic_check)?.apply {
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(
                        itemView.context,
                        ColorIds.check_tint
                    )
                )
            }
        }

        fun bind(item: MessengerHostItem) {
            with(binding.messengerApiHostItemTextview) {
                text = item.host
                // Passing null for unselected rows clears a check icon left on a recycled view.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.isSelected) checkDrawable else null, null, null, null
                )
            }

            // Set again on every bind, so a tap reports the item currently shown and not one from
            // an earlier binding.
            binding.root.setDebouncedClickListener {
                onItemSelected(item)
            }
        }
    }
}
