/*
 * Base view holder whose item view is the binding's root; subclasses expose their binding, and
 * context is read from it on each access.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class LorvoVioOrdersViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val rootBinding: ViewBinding = binding

    protected abstract val binding: ViewBinding

    protected val context: Context
        get() = binding.root.context

}
