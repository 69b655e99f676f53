package cities

import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class CitiesAdapter(
    onCityClickListener: (CityData?) -> Unit,
    onRetryClickListener: () -> Unit
) : ListDelegationAdapter<List<CityInfoItem>>() {

    init {
        delegatesManager.b(CityAdapterDelegate(onCityClickListener))
            .b(LoadingAdapterDelegate())
            .b(EmptyAdapterDelegate())
            .b(ErrorAdapterDelegate(onRetryClickListener))
    }

    fun setCities(cities: List<CityInfoItem>) {
        items = cities
        notifyDataSetChanged()
    }

}
