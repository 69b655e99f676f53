/*
 * Carries one order-modification event, keeping raw status, type and action strings and exposing
 * them as typed values decoded lazily on first read. The handled flag lets handle run its callback
 * once per instance.
 */
package com.obsazo.taxi.rides.core.data.data.editorder

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.math.BigDecimal

data class OrderModificationData(
    val id: Long = 0,
    private val status: String = "",
    @JsonFieldName("type") private val _type: String = "",
    private val action: String = "",
    val text: String = "",
    val order: Order? = null,
    private var handled: Boolean = false,
) : OrderModificationHandler {

    /**
     * Transient on the delegate keeps the cached lazy out of Gson; the value is rebuilt from
     * status.
     */
    @delegate:Transient
    val state by lazy { OrderModificationState(status) }
    @delegate:Transient
    val notification by lazy { OrderModificationNotification(action) }
    @delegate:Transient
    val type by lazy { OrderModificationType(_type) }

    /**
     * copy also carries the current handled flag, so a handled event stays handled in the new
     * instance.
     */
    fun copyWithState(state: OrderModificationState): OrderModificationData = copy(status = state.status)

    override fun handle(action: () -> Unit) {
        if (handled) return
        // If action throws, handled stays false and the next call runs it again.
        action()
        handled = true
    }

    /**
     * No public setters and no shown code assigns these, so they keep whatever deserialization
     * gave them.
     */
    class Order {
        var id: Long? = null
            private set
        var price: BigDecimal? = null
            private set
    }
}
