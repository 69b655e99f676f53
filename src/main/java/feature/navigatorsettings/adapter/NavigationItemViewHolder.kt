/*
 * Binds a navigation row of the settings list onto a CellLayout and forwards row clicks to the
 * bound item's callback.
 */
package feature.navigatorsettings.adapter

import app.common.setDebouncedClickListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.ui.cell.CellLayout
import navigation.model.NavigationItem

class NavigationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var item: NavigationItem.Navigation? = null

    init {
        itemView.setDebouncedClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        // Reads the field at click time, so a recycled holder calls the latest bound item. Nothing
        // happens before the first bind.
        item?.onClickListener?.invoke()
    }

    fun bind(item: NavigationItem.Navigation) {
        this.item = item
        (itemView as? CellLayout)?.setStartIconResource(item.iconResId)
        (itemView as? CellLayout)?.setTitle(item.titleResId)
        // A subtitle resource id wins over the text. When neither is set, the subtitle is left
        // untouched.
        if (item.subtitleResId != 0) {
            (itemView as? CellLayout)?.setSubtitle(item.subtitleResId)
        } else if (item.subtitle.isNotBlank()) {
            (itemView as? CellLayout)?.setSubtitle(item.subtitle)
        }
    }
}
