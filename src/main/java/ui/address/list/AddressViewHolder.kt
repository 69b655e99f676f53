/*
 * Renders one waypoint row: the address text plus the plain last-stop drawable on the final row
 * and a tinted intermediate drawable on the others. Clicks report whichever waypoint was bound
 * most recently, so the single listener set in init serves every rebind.
 */
package ui.address.list

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.navigator3.WaypointItem
import app.resources.AlertIcon
import app.resources.ColorIds
import databinding.ItemAddressBinding

class AddressViewHolder(
    item: View,
    onClickCallback: (WaypointItem) -> Unit
) :
    RecyclerView.ViewHolder(item) {
    private val binding = ItemAddressBinding.bind(itemView)
    /**
     * Null until the first bind3, so a click before any bind does nothing.
     */
    private var boundAddress: WaypointItem? = null
    private val defaultIcon = ContextCompat.getDrawable(itemView.context, AlertIcon.ic_address_last)

    private val tintedIcon = ContextCompat.getDrawable(itemView.context, AlertIcon.ic_address_intermediate)
        ?.mutate()
        ?.apply {
            DrawableCompat.setTint(
                this,
                ContextCompat.getColor(itemView.context, ColorIds.address_icon_tint)
            )
        }

    init {
        itemView.setDebouncedClickListener { boundAddress?.let { onClickCallback(it) } }
    }

    fun bind3(
        address: WaypointItem,
        isLast: Boolean
    ) {
        val icon = if (isLast) {
            defaultIcon
        } else {
            tintedIcon
        }

        itemView.apply {
            boundAddress = address
            binding.addressText.text = address.address

            binding.icon.setImageDrawable(icon)
        }
    }
}
