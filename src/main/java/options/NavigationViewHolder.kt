/*
 * Binds a navigation settings row showing an icon, a title and an optional subtitle, with a
 * debounced click that runs the bound item's callback.
 */
package options

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import settings.SettingsItem as LorvoVioOptionItem

class NavigationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.navigation_icon)
    private val titleView: TextView = itemView.findViewById(R.id.navigation_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.navigation_subtitle)
    private var item: LorvoVioOptionItem.NavigationItem? = null

    init {
        // The listener reads the item field at click time, so rebinding redirects clicks; before
        // any bind a click does nothing.
        itemView.setDebouncedClickListener {
            item?.onClickListener?.invoke()
        }
    }

    fun bind(item: LorvoVioOptionItem.NavigationItem) {
        this.item = item
        iconView.setImageResource(item.iconResId)
        titleView.setText(item.titleResId)

        // A blank subtitle such as "  " hides the view with GONE.
        if (item.subTitleText.isNotBlank()) {
            subtitleView.text = item.subTitleText
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
    }
}
