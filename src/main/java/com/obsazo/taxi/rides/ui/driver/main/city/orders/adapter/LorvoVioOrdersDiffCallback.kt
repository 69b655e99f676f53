/*
 * Tells ListAdapter how order lists relate: rows match by id, and matched rows that differ report
 * which displayed fields changed, so a row can redraw only those parts.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obsazo.taxi.rides.core.data.data.OrdersData

class LorvoVioOrdersDiffCallback : DiffUtil.ItemCallback<OrdersData>() {

    override fun areItemsTheSame(oldItem: OrdersData, newItem: OrdersData): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only reached for pairs already matched by id, so the id check passes; changes in fields
     * outside these six trigger no rebind.
     */
    override fun areContentsTheSame(oldItem: OrdersData, newItem: OrdersData): Boolean {
        return oldItem.id == newItem.id
            && oldItem.price == newItem.price
            && oldItem.distance == newItem.distance
            && oldItem.modifiedTimeText == newItem.modifiedTimeText
            && oldItem.labels == newItem.labels
            && oldItem.isDoneOrDisabled == newItem.isDoneOrDisabled
            && oldItem.outgoingTender == newItem.outgoingTender
    }

    // Collects the changed parts of the order; null when nothing changed.
    override fun getChangePayload(oldItem: OrdersData, newItem: OrdersData): Any? {
        val payloads = mutableSetOf<OrderPayload>()
        // Each differing field adds one value; price and distance both changing yields
        // StatusChange and AddressChange.
        if (oldItem.price != newItem.price) payloads.add(OrderPayload.StatusChange)
        if (oldItem.distance != newItem.distance) payloads.add(OrderPayload.AddressChange)
        if (oldItem.modifiedTimeText != newItem.modifiedTimeText) payloads.add(OrderPayload.PaymentChange)
        if (oldItem.labels != newItem.labels) payloads.add(OrderPayload.RouteChange)
        if (oldItem.isDoneOrDisabled != newItem.isDoneOrDisabled) payloads.add(OrderPayload.DriverChange)
        if (oldItem.outgoingTender != newItem.outgoingTender) payloads.add(OrderPayload.PriceChange)
        return if (payloads.isEmpty()) null else payloads
    }

}
