package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

sealed class TendersState {

    object Loading : TendersState()

    object Empty : TendersState()

    object Error : TendersState()

    /**
     * Both lists are typed Any, so consumers must cast elements.
     */
    data class Content(
        val orders: List<Any>,
        val tenders: List<Any>
    ) : TendersState()
}
