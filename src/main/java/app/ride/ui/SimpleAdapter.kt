/*
 * Shows either no rows or a single row inflated from one layout resource. Subclasses fill that row
 * by overriding bind, and setHasContent switches the row on or off.
 */
package app.ride.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
open class SimpleAdapter(private val layoutRes: Int) : RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {

    private var hasContent = false

    open fun bind(holder: ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every call refreshes the whole list, even when the value has not changed.
     */
    fun setHasContent(value: Boolean) {
        hasContent = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (hasContent) 1 else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
