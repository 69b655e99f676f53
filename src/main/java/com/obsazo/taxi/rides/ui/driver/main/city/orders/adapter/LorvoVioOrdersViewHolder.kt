package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as RootBinding

abstract class LorvoVioOrdersViewHolder(
    binding: RootBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val rootBinding: RootBinding = binding

    /**
     * Subclasses supply their own binding, and context is read from that binding rather than from
     * rootBinding.
     */
    protected abstract val binding: RootBinding

    protected val context: Context
        get() = binding.root.context

}
