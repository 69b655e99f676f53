/*
 * Handles DATA rows: inflates the city layout into a CityViewHolder that carries the click
 * callback, then binds the row's item to it.
 */
package cities

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.registration2.ItemLayouts
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CityAdapterDelegate(
    private val onCityClickListener: (CityData?) -> Unit
) : AdapterDelegate<List<CityInfoItem>>() {

    override fun isForViewType(items: List<CityInfoItem>, pos: Int): Boolean {
        // Only DATA rows match, so LOADING, EMPTY and ERROR rows fall to the other delegates.
        return items[pos].itemType == CityItemType.DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CityViewHolder(parent.inflateView(ItemLayouts.city), onCityClickListener)
    }

    /**
     * Binds fully and ignores payloads; the cast holds because holders for this view type come
     * from this delegate's onCreateViewHolder.
     */
    override fun onBindViewHolder(
        items: List<CityInfoItem>,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as CityViewHolder).bind(items[pos])
    }
}
