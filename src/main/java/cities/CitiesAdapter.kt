/*
 * Renders a list of CityInfoItem rows, letting four delegates each claim rows by itemType; callers
 * replace the whole list through setCities.
 */
package cities

import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class CitiesAdapter(
    onCityClickListener: (CityData?) -> Unit,
    onRetryClickListener: () -> Unit
) : ListDelegationAdapter<List<CityInfoItem>>() {

    init {
        delegatesManager.addDelegate(CityAdapterDelegate(onCityClickListener))
            .addDelegate(LoadingAdapterDelegate())
            .addDelegate(EmptyAdapterDelegate())
            .addDelegate(ErrorAdapterDelegate(onRetryClickListener))
    }

    fun setCities(cities: List<CityInfoItem>) {
        items = cities
        // Redraws every row, since no diff between the old and the new list is computed.
        notifyDataSetChanged()
    }

}
