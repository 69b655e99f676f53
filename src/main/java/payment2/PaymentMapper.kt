/*
 * Converts driver-side payment data into the app's payment items and request entities. toFeedList
 * copies each payment method of an OrderTypeInfo field by field into a FeedItemList and keeps the
 * list order. toPaymentRequest works the other way for a single chosen item.
 */
package payment2

import app.driver.model.OrderTypeInfo
import feed.FeedItemList
import app.payment.PaymentItem
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest

object PaymentMapper {
    /**
     * The receiver is spelled out as app.driver.model.PaymentItem because the result type, imported as
     * PaymentItem, has the same simple name.
     */
    private fun app.driver.model.PaymentItem.toOrderItem(): PaymentItem =
        PaymentItem(
            id = id,
            description = description,
            descriptionShort = descriptionShort,
            iconUrl = iconUrl,
            iconDarkUrl = iconDarkUrl,
            isSelected = isSelected,
            info = info,
            method = method,
            provider = provider,
            isEnabled = isEnabled,
            footnote = footnote,
            number = number,
            expireDate = expireDate,
        )

    fun OrderTypeInfo.toFeedList(): FeedItemList {
        return FeedItemList(
            items = paymentMethods.map { it.toOrderItem() },
        )
    }

    /**
     * The method is sent as its toString text, and the order type id comes from the caller, not
     * from the item.
     */
    fun PaymentItem.toPaymentRequest(orderTypeId: Long): PaymentRequest =
        PaymentRequest(
            id = id,
            method = method.toString(),
            orderTypeId = orderTypeId
        )
}
