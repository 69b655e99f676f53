/*
 * Maps the driver model's payment items, wishes and order-type info into the app's own entities.
 * It also turns an app PaymentItem into the PaymentMethod and PaymentRequest forms. Only
 * toPaymentData uses the private toEntity helpers, which copy each field one for one.
 */
package app.factories.pair

import app.order.PaymentMethod
import app.order.Wish
import app.payment.PaymentItem
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest
import order.type.OrderTypeInfo

object PaymentMapper {

    private fun app.driver.model.PaymentItem.toEntity() = PaymentItem(
            id = id,
            uuid = uuid,
            description = description,
            descriptionShort = descriptionShort,
            iconUrl = iconUrl,
            iconDarkUrl = iconDarkUrl,
            isSelected = isSelected,
            isValid = isValid,
            contentDescription = contentDescription,
            type = type,
            info = info,
            method = method,
            provider = provider,
            isEnabled = isEnabled,
            footnote = footnote,
            number = number,
            isEditMode = isEditMode,
            expireDate = expireDate
        )

    private fun app.driver.model.Wish.toEntity() = Wish(
        name = name,
        text = text,
        isChecked = isChecked,
        iconUrl = iconUrl,
        iconDarkUrl = iconDarkUrl
    )

    /**
     * A null wishes list becomes an empty list. Each payment item and wish is converted through
     * the matching toEntity helper.
     */
    fun app.driver.model.OrderTypeInfo.toPaymentData() = OrderTypeInfo(
        paymentMethods = paymentMethods.map { it.toEntity() },
        wishes = wishes?.map { it.toEntity() } ?: emptyList(),
        isDiscountOrder = isDiscountOrder,
        maxEta = maxEta.toInt(),
        minDriverRating = minDriverRating
    )

    /**
     * A null provider becomes an empty string here. method is turned into text with toString(), so
     * its textual form is what gets stored.
     */
    fun PaymentItem.toPaymentInfo() =
        PaymentMethod(
            id = id,
            method = method.toString(),
            provider = provider ?: "",
            description = description,
            descriptionShort = descriptionShort,
            iconUrl = iconUrl
        )

    /**
     * Unlike toPaymentInfo, this passes provider through unchanged, including null. It sends no
     * icon URL.
     */
    fun PaymentItem.toPaymentRequest() =
        PaymentRequest(
            id = id,
            method = method.toString(),
            provider = provider,
            description = description,
            descriptionShort = descriptionShort
        )
}
