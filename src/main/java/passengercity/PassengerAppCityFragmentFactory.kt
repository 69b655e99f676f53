package passengercity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.city.passenger.main.ui.CityPassengerFragment

/**
 * Builds the passenger's city screen; the bundle (which may carry a deeplink) becomes its
 * arguments.
 */
class PassengerAppCityFragmentFactory private constructor() {

    fun createFragment(bundle: Bundle?): Fragment = CityPassengerFragment.newInstance(bundle)

    companion object {
        val instance: PassengerAppCityFragmentFactory = PassengerAppCityFragmentFactory()
    }
}
