package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.WelleViaData

/**
 * Suspend-блок: передаёт данные заказа из тендера в обработку модели.
 */
internal class FetchCityOrdersLambda(private val model: LorvoVioOrdersViewModel, private val data: WelleViaData) {
    suspend operator fun invoke() {
        // Only ordersData of the tender is passed on.
        model.onTenderReceived(data)
    }
}
