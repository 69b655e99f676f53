/*
 * The contract a host page implements so its intercity tabs can share sector data, the injection
 * component and form state. That state covers the selected date, comment and from and to cities,
 * plus reset, refresh and a validity check. The date and city getters are nullable, so callers
 * must handle a missing value.
 */
package app.intercity

import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData

import java.util.Date

interface IntercityPage {

    fun getSectorData(): DriverAppInterCitySectorData

    fun getComponent(): IntercityComponent

    fun getSelectedDate(): Date?

    fun setSelectedDate(date: Date)

    fun setComment(toString: String)

    fun getFromCity(): CityData?

    fun getToCity(): CityData?

    fun resetForm()

    fun refresh()

    fun isValid(): Boolean
}
