/*
 * Handles LOADING rows by inflating a static loading layout; there is nothing to bind per
 * position, so onBindViewHolder is empty.
 */
package cities

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.registration2.ItemLayouts
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class LoadingAdapterDelegate : AdapterDelegate<List<CityInfoItem>>() {

    override fun isForViewType(items: List<CityInfoItem>, pos: Int): Boolean {
        // Matches only LOADING rows, leaving the other types to the adapter's remaining delegates.
        return items[pos].itemType == CityItemType.LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(parent.inflateView(ItemLayouts.loading))
    }

    override fun onBindViewHolder(
        items: List<CityInfoItem>,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }
}
