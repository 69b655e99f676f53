/*
 * Binds a spinner settings row showing an icon, a title and the text of the selected option, with
 * a row click that runs the bound item's callback.
 */
package options

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import settings.SettingsItem as LorvoVioOptionItem

class SpinnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.spinner_icon)
    private val titleView: TextView = itemView.findViewById(R.id.spinner_title)
    private val valueView: TextView = itemView.findViewById(R.id.spinner_value)
    private var item: LorvoVioOptionItem.SpinnerItem? = null

    init {
        // This click is not debounced; the item is read at click time, so nothing happens before
        // the first bind.
        itemView.setOnClickListener {
            item?.onClickListener?.invoke()
        }
    }

    fun bind(item: LorvoVioOptionItem.SpinnerItem) {
        this.item = item
        iconView.setImageResource(item.iconResId)
        titleView.setText(item.titleResId)
        valueView.setText(item.selectedOptionResId)
    }
}
