/*
 * Shows one city as a cell with a title and a subtitle, and keeps the bound item so that a
 * debounced tap on the cell reports that item's city.
 */
package cities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.core.data.data.city.CityData
import ui.binding3.CellBinding

class CityViewHolder(
    view: View,
    private val onCityClickListener: (CityData?) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Set by bind, which must run before any click reaches onCityClick.
     */
    private lateinit var cityInfoItem: CityInfoItem

    private val binding = CellBinding.bind(itemView)

    init {
        binding.root.setDebouncedClickListener(clickListener = ::onCityClick)
    }

    private fun onCityClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onCityClickListener.invoke(cityInfoItem.cityData)
    }

    private fun formatLocation(cityData: CityData): String {
        // For region "Moscow Oblast" and country "Russia" this yields "Moscow Oblast, Russia";
        // with no country, only the region part is written.
        return buildString {
            append(cityData.region?.name)

            cityData.country?.let { country ->
                append(", ")
                append(country.name)
            }
        }
    }

    fun bind(cityInfoItem: CityInfoItem) {
        this.cityInfoItem = cityInfoItem

        // When cityData is null, the cell's title and subtitle are left as they were.
        cityInfoItem.cityData?.let {
            val location = formatLocation(it)

            with(binding.cell) {
                setTitle(it.name)
                setSubtitle(location)
            }
        }
    }
}
