/*
 * Describes one order: route, prices, currency, payment method, options, recipient and
 * door-to-door data, selected classes, extra parameters, and bid and discount flags. Order is a
 * plain class, so value equality, hashing and text form are written out by hand over all 19
 * properties. A property added to the constructor must also be added to equals, hashCode and
 * toString. Otherwise two orders that differ only in that property would compare equal.
 */
package app.order

import app.address.model.Address
import app.driver.model.AverageTaxiPrice
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import java.math.BigDecimal
import order.type.OrderTypeInfo
import app.order.PaymentMethod

/**
 * options is typed as OptionsBase, so it holds one of the sealed variants such as OptionsParams,
 * and its equality follows that variant's equals.
 */
class Order(val orderTypeId: String?,
            val departure: Address?,
            val destinationList: List<Address?>,
            val actionPrice: BigDecimal?,
            val statePrice: BigDecimal?,
            val averageTaxiPrice: AverageTaxiPrice?,
            val currencyCode: String,
            val entrance: String?,
            val description: String,
            val orderTypeInfo: OrderTypeInfo?,
            val paymentType: PaymentMethod,
            val options: OptionsBase,
            val recipientPhoneText: String,
            val orderDoorToDoor: OrderDoorToDoor?,
            val selectedClassesIds: List<String>?,
            val additionalParams: Map<String, Any?>?,
            val isAutoBidEnabled: Boolean,
            val isAutoBidChecked: Boolean,
            val isDiscountActivated: Boolean

) {
    /**
     * Compares every property with ==, which is null-safe; nested values such as Address and List
     * use their own equals. actionPrice and statePrice are BigDecimal, and BigDecimal.equals
     * checks scale, so a price of 1.0 is not equal to 1.00.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check also rejects null, since null is not an Order.
        if (other !is Order) return false

        if (orderTypeId != other.orderTypeId) return false
        if (departure != other.departure) return false
        // List equality is element by element and order-sensitive, so swapping two destinations
        // makes the orders unequal; a null entry matches only null.
        if (destinationList != other.destinationList) return false
        if (actionPrice != other.actionPrice) return false
        if (statePrice != other.statePrice) return false
        if (averageTaxiPrice != other.averageTaxiPrice) return false
        if (currencyCode != other.currencyCode) return false
        if (entrance != other.entrance) return false
        if (description != other.description) return false
        if (orderTypeInfo != other.orderTypeInfo) return false
        if (paymentType != other.paymentType) return false
        if (options != other.options) return false
        if (recipientPhoneText != other.recipientPhoneText) return false
        if (orderDoorToDoor != other.orderDoorToDoor) return false
        if (selectedClassesIds != other.selectedClassesIds) return false
        // Map equality ignores entry order but compares values with their own equals, including
        // null values.
        if (additionalParams != other.additionalParams) return false
        if (isAutoBidEnabled != other.isAutoBidEnabled) return false
        if (isAutoBidChecked != other.isAutoBidChecked) return false
        if (isDiscountActivated != other.isDiscountActivated) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same fields that equals compares, so equal orders
     * hash equally. Int overflow wraps silently, and a null nullable field contributes 0.
     */
    override fun hashCode(): Int {
        // For example, with orderTypeId and departure both null, result is 0 after this line and
        // still 31 * 0 + 0 = 0 after the next.
        var result = orderTypeId?.hashCode() ?: 0
        result = 31 * result + (departure?.hashCode() ?: 0)
        result = 31 * result + destinationList.hashCode()
        result = 31 * result + (actionPrice?.hashCode() ?: 0)
        result = 31 * result + (statePrice?.hashCode() ?: 0)
        result = 31 * result + (averageTaxiPrice?.hashCode() ?: 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (entrance?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (orderTypeInfo?.hashCode() ?: 0)
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + recipientPhoneText.hashCode()
        result = 31 * result + (orderDoorToDoor?.hashCode() ?: 0)
        result = 31 * result + (selectedClassesIds?.hashCode() ?: 0)
        result = 31 * result + (additionalParams?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the hash.
        result = 31 * result + isAutoBidEnabled.hashCode()
        result = 31 * result + isAutoBidChecked.hashCode()
        result = 31 * result + isDiscountActivated.hashCode()
        return result
    }

    /**
     * Interpolates every property; nested values use their own toString, and nulls print as null.
     */
    override fun toString(): String {
        return "Order(orderTypeId=$orderTypeId, departure=$departure, destinationList=$destinationList, " +
                "actionPrice=$actionPrice, statePrice=$statePrice, averageTaxiPrice=$averageTaxiPrice, " +
                "currencyCode=$currencyCode, entrance=$entrance, description=$description, " +
                "orderTypeInfo=$orderTypeInfo, paymentType=$paymentType, options=$options, " +
                "recipientPhoneText=$recipientPhoneText, orderDoorToDoor=$orderDoorToDoor, " +
                "selectedClassesIds=$selectedClassesIds, additionalParams=$additionalParams, " +
                "isAutoBidEnabled=$isAutoBidEnabled, isAutoBidChecked=$isAutoBidChecked, " +
                "isDiscountActivated=$isDiscountActivated)"
    }
}
