/*
 * Binds one address row: the label shows the address and the icon gets the tint resource chosen by
 * the adapter.
 */
package app.addresses

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding

class AddressViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {

    /**
     * The binding is created once per holder and reused on every rebind.
     */
    private val binding = IconTextBinding.bind(item)

    fun bindAddress(address: String, @ColorRes iconTint: Int) {
        binding.label.text = address
        binding.icon.imageTintList = item.context.getColorStateList(iconTint)
    }
}
