/*
 * Holds one order-modification message read by Gson, keeping status, type and action as raw
 * strings and turning each lazily into a sealed value on first access. The Transient delegates
 * keep the lazy holders out of Gson serialization. handle runs its callback at most once per
 * instance, tracked by the mutable handled flag.
 */
package com.obsazo.taxi.rides.data.editOrder

import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

data class OrderModificationData(
    val id: Long = 0L,
    private val status: String = "",
    @JsonKey("type") private val _type: String = "",
    private val action: String = "",
    val text: String = "",
    val order: Order? = null,
    private var handled: Boolean = false
) : OrderModificationHandler {

    @delegate:Transient
    val state: OrderModificationState by lazy { OrderModificationState.invoke(status) }
    @delegate:Transient
    val notification: OrderModificationNotification by lazy { OrderModificationNotification(action) }
    @delegate:Transient
    val type: OrderModificationType by lazy { OrderModificationType(_type) }

    /**
     * Writes the state's string back into status, so the copy's lazy state derives an equivalent
     * value; the handled flag is carried over unchanged.
     */
    fun copyWithState(state: OrderModificationState): OrderModificationData {
        return copy(status = state.status)
    }

    override fun handle(action: () -> Unit) {
        if (handled) return

        action()
        handled = true
    }

    class Order {
        var id: Long? = null
            private set
        var price: BigDecimal? = null
            private set
    }
}
