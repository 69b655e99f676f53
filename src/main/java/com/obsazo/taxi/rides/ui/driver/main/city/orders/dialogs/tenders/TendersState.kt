/*
 * Lists the tender screen's states, where only Content carries data: the orders and the tenders
 * together.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import app.driver.model.Tender
import com.obsazo.taxi.rides.core.data.data.OrdersData

sealed class TendersState {

    object Loading : TendersState()

    object Empty : TendersState()

    object Error : TendersState()

    data class Content(
        val orders: List<OrdersData>,
        val tenders: List<Tender>
    ) : TendersState()
}
