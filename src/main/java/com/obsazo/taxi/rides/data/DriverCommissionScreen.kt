package com.obsazo.taxi.rides.data

/**
 * Класс в котором отдельно выделены константы экранов комиссии водителя
 */
class DriverCommissionScreen {
    /**
     * Screen identifiers are plain strings, so compare them by value.
     */
    companion object {
        //карточка заказа
        const val ORDER_CARD = "order_card"

        //карточка поступления платежа
        const val PAYMENT_RECEIVED = "payment_received"
    }
}
