package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list

/**
 * Implemented by the parent fragment or the activity that opens the destination list dialog; it
 * hears each edit of the list of stops as it happens.
 */
interface DestinationListActionListener {
    fun onDestinationMoved(fromPosition: Int, toPosition: Int)

    fun onDestinationRemoved(position: Int)

    fun onDestinationListCancelled()
}
