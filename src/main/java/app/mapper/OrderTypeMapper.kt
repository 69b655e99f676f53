/*
 * Converts an order type response into app form: its payment methods, its wishes, a discount flag
 * and the auto-accept limits. Each list defaults to empty, and values with no source in the
 * response are filled with fixed constants.
 */
package app.mapper

import app.driver.model.OrderTypeInfo
import app.driver.model.PaymentItem
import app.driver.model.PaymentMethod
import app.driver.model.Wish
import com.obsazo.taxi.rides.core.datasource.data.OrderTypeInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.PaymentInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.WishResponse

object OrderTypeMapper {

    /**
     * Defaults id to 0, the descriptions to empty and the card-default flag to false. The icons,
     * info, provider, enabled flag, footnote, number and expiry date stay nullable.
     */
    private fun mapPayment(response: PaymentInfoResponse): PaymentItem {
        val id = response.id ?: 0
        val description = response.description ?: ""
        val descriptionShort = response.descriptionShort ?: ""
        val iconUrl = response.iconUrl
        val iconDarkUrl = response.iconDarkUrl
        val isCardDefault = response.isCardDefault ?: false
        val info = response.info
        // Picks the enum entry whose toString equals the raw method text; if nothing matches or
        // the text is null, method is null.
        val method = PaymentMethod.entries.find {
            it.toString() == response.method
        }
        val provider = response.provider
        val isEnabled = response.isEnabled
        val footnote = response.footnote
        val number = response.number
        val expireDate = response.expireDate

        // Positions with no source in the response are filled with fixed values: two nulls, three
        // false flags and the type UNKNOWN.
        return PaymentItem(
            id, null, description, descriptionShort, iconUrl, iconDarkUrl, isCardDefault, false, null,
            PaymentItem.PaymentItemType.UNKNOWN, info, method, provider, isEnabled, footnote, number, false,
            expireDate
        )
    }

    private fun mapWish(response: WishResponse): Wish {
        val name = response.name ?: ""
        val text = response.text ?: ""
        val iconUrl = response.iconUrl ?: ""
        val iconDarkUrl = response.iconDarkUrl ?: ""

        // Missing texts and icon urls become empty; the third argument is always false.
        return Wish(name, text, false, iconUrl, iconDarkUrl)
    }

    fun map(response: OrderTypeInfoResponse): OrderTypeInfo {
        val paymentMethods = response.paymentInfoResponse?.map { mapPayment(it) } ?: emptyList()
        val wishes = response.wishes?.map { mapWish(it) } ?: emptyList()
        val isDiscountOrder = response.isDiscountOrder ?: false

        // A missing auto-accept block gives 0.0 for both maxEta and minDriverRating.
        val autoAcceptResponse = response.autoAcceptResponse
        val maxEta = autoAcceptResponse?.maxEta ?: .0
        val minDriverRating = autoAcceptResponse?.minDriverRating ?: .0
        // The third argument is always false, whatever the response holds.
        return OrderTypeInfo(paymentMethods, wishes, false, isDiscountOrder, maxEta, minDriverRating)
    }
}
