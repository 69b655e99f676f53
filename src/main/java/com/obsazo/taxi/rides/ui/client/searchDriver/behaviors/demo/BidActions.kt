package com.obsazo.taxi.rides.ui.client.searchDriver.behaviors.demo

import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.managers.ClientCityManager
import kotlinx.coroutines.runBlocking

/**
 * The passenger's answer to a driver's bid ("accept" or "decline"), sent through the city manager from
 * a background thread (NotificationActionHandlerJobService's work).
 */
object BidActions {

    fun sendBidAction(clientManager: ClientCityManager, bidData: BidData, action: String, cash: Boolean) {
        runBlocking { clientManager.submitBid(bidData, action, cash) }
    }
}
