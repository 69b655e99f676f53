package app.driver.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.data.DriverOrdersHistoryData

/**
 * Иммутабельный стейт списка заказов водителя.
 */
data class LorvoVioMyOrdersViewState(
    val ordersList: List<DriverOrdersHistoryData.DayData> = emptyList(),
) : ViewState
