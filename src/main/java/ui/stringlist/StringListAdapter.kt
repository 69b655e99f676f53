/*
 * Shows a list of strings in a RecyclerView, one inflated IconItemBinding row per string.
 */
package ui.stringlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding8.IconItemBinding

internal class StringListAdapter(private val data: List<String>) :
    RecyclerView.Adapter<StringViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding =
            IconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        // The number is one-based, so the row at position 0 shows 1 and the third row shows 3.
        holder.bind(data[position], position + 1)
    }
}
