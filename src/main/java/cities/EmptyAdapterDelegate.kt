/*
 * Handles EMPTY rows by inflating a static empty-state layout; nothing is bound per position, so
 * onBindViewHolder does nothing.
 */
package cities

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.registration2.ItemLayouts
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class EmptyAdapterDelegate : AdapterDelegate<List<CityInfoItem>>() {

    override fun isForViewType(items: List<CityInfoItem>, pos: Int): Boolean {
        // Matches only EMPTY rows, leaving the other types to the adapter's remaining delegates.
        return items[pos].itemType == CityItemType.EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return EmptyViewHolder(parent.inflateView(ItemLayouts.empty))
    }

    override fun onBindViewHolder(
        items: List<CityInfoItem>,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }
}
