/*
 * Binds a switch settings row with an optional info arrow, and reports user toggles to the bound
 * item while keeping programmatic changes silent.
 */
package options

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisibleOrGone
import settings.SettingsItem as LorvoVioOptionItem

class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.switch_icon)
    private val titleView: TextView = itemView.findViewById(R.id.switch_title)
    private val arrowView: ImageView = itemView.findViewById(R.id.switch_info)
    private val toggle: SwitchCompat = itemView.findViewById(R.id.switch_toggle)
    private var item: LorvoVioOptionItem.SwitcherItem? = null

    init {
        arrowView.setOnClickListener { item?.onInfoClickListener?.invoke() }

        // Reports a change only while the tag is WITH_EVENT; before the first bind the tag is
        // unset, so toggles made then are not reported.
        toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.tag == WITH_EVENT) {
                item?.let { it.onCheckedChangeListener(it.id, isChecked) }
            }
        }
    }

    fun bind(item: LorvoVioOptionItem.SwitcherItem) {
        this.item = item
        iconView.setImageResource(item.iconResId)
        titleView.setText(item.titleResId)
        arrowView.setVisibleOrGone(item.onInfoClickListener != null)
        setChecked(item.isChecked)
    }

    /**
     * The tag is set to WITHOUT_EVENT around setChecked so that the listener it triggers skips the
     * callback. It is then set back so that later user toggles report. This order is what keeps
     * adapter updates silent.
     */
    fun setChecked(isChecked: Boolean) {
        toggle.apply {
            tag = WITHOUT_EVENT
            setChecked(isChecked)
            tag = WITH_EVENT
        }
    }

    companion object {
        // Tag values telling the change listener whether to report the change
        private const val WITHOUT_EVENT = 0
        private const val WITH_EVENT = 1
    }
}
