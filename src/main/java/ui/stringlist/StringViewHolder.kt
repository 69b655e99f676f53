/*
 * Fills one row, writing the item's number into its icon view and the string into its label.
 */
package ui.stringlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding8.IconItemBinding

internal class StringViewHolder(
    private val binding: IconItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String, number: Int) {
        binding.icon.text = number.toString()
        binding.label.setText(text)
    }
}
