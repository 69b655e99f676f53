/*
 * Drives a RecyclerView of settings rows, mapping each item subtype to a view type, a layout and a
 * matching view holder. updateData replaces the whole item list. setSwitchChecked changes one
 * switch and requests a partial rebind with a payload, so the switch moves without reporting the
 * change through its callback.
 */
package options

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import settings.SettingsItem as LorvoVioOptionItem
import settings.ItemId

class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<LorvoVioOptionItem>()

    /**
     * Each cast relies on getItemViewType having chosen the holder from the same position's item,
     * so a holder always meets its own item subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpinnerViewHolder -> holder.bind(items[position] as LorvoVioOptionItem.SpinnerItem)
            is SwitchViewHolder -> holder.bind(items[position] as LorvoVioOptionItem.SwitcherItem)
            is NavigationViewHolder -> holder.bind(items[position] as LorvoVioOptionItem.NavigationItem)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {

        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
            return
        }

        // Only the first payload is read. A payload that is not an Int ends the bind with nothing
        // updated, and for holders other than switches the payload is ignored.
        val type = payloads[0] as? Int ?: return
        if (type == UPDATE_WITHOUT_EVENT && holder is SwitchViewHolder) {
            val item = items[position] as LorvoVioOptionItem.SwitcherItem
            holder.setChecked(item.isChecked)
        }
    }

    fun setSwitchChecked(id: ItemId, checked: Boolean) {
        // An unknown id or an unchanged state returns without notifying; for example, setting an
        // already checked switch to true triggers no rebind. The cast throws if the id belongs to
        // an item that is not a switch.
        val index = items.indexOfFirst { it.id == id }
        if (index == -1) return
        val item = items[index] as LorvoVioOptionItem.SwitcherItem
        if (item.isChecked == checked) return
        items[index] = item.copy(isChecked = checked)
        notifyItemChanged(index, UPDATE_WITHOUT_EVENT)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LorvoVioOptionItem.SpinnerItem -> SPINNER_VIEW_TYPE
            is LorvoVioOptionItem.SwitcherItem -> SWITCH_VIEW_TYPE
            is LorvoVioOptionItem.NavigationItem -> NAVIGATION_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            SPINNER_VIEW_TYPE -> {
                val itemView = parent.inflateView(R.layout.item_settings_spinner)
                SpinnerViewHolder(itemView)
            }

            SWITCH_VIEW_TYPE -> {
                val itemView = parent.inflateView(R.layout.item_settings_switch)
                SwitchViewHolder(itemView)
            }

            NAVIGATION_VIEW_TYPE -> {
                val itemView = parent.inflateView(R.layout.item_settings_navigation)
                NavigationViewHolder(itemView)
            }

            else -> throw ClassCastException("WTF. Нет необходимого viewType")
        }
    }

    fun updateData(data: List<LorvoVioOptionItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        // Payload that updates a switch without firing its change callback
        private const val UPDATE_WITHOUT_EVENT = 0

        /**
         * These values do not clash with the payload constant: one travels as a bind payload, the
         * others come back from getItemViewType.
         */
        private const val SPINNER_VIEW_TYPE = 0
        private const val SWITCH_VIEW_TYPE = 1
        private const val NAVIGATION_VIEW_TYPE = 2
    }
}
