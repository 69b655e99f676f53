/*
 * Describes the intercity page as its tab presenters see it. It exposes the current tab, sector,
 * chosen cities, date and order, accepts updates to these and to the tender, driver and search
 * text, and can show an offer, restore or reset state and hand out the injection component.
 */
package app.di.appintercity

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import java.util.Date

interface ClientAppInterCityView {
    val tabIndex: Int
    fun selectTab(tabIndex: Int)
    fun getSector(): ClientAppInterCitySectorData
    val fromCity: CityData?
    val toCity: CityData?
    val date: Date?
    val order: OrdersData?
    fun getComponent(): ClientAppInterCityComponent?
    fun setFromCity(city: CityData?)
    fun setToCity(city: CityData?)
    fun setDate(date: Date)
    fun setOrder(order: OrdersData?)
    fun setTender(tender: TenderData)
    fun setDriver(driver: DriverData)
    fun setSearchQuery(input: String)
    fun showOffer(offerData: OfferData)
    fun restoreState(args: Bundle)
    fun resetState()
    fun clearSelection()
}
