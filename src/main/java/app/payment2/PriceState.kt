package app.payment2

import android.os.Parcelable
import app.payment.PaymentItem
import kotlinx.parcelize.Parcelize

/**
 * What the payment-method dialog opens with: the payment methods of the selected order type and that
 * type's id. The form builds it (OrderScreenMapper.toTripState), the set-price dialog too.
 */
@Parcelize
data class PriceState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val paymentMethods: List<PaymentItem> = emptyList(),
    val orderTypeId: Long? = null,
) : Parcelable {

    /** The form's mapper names the fields after its trip: a fixed-price service, its result, its list. */
    constructor(isFixPriceService: Boolean, result: Nothing?, paymentList: List<PaymentItem>, orderTypeId: Long?) :
        this(isLoading = isFixPriceService, errorMessage = result, paymentMethods = paymentList, orderTypeId = orderTypeId)

    /** The order type the dialog's payment request is for. */
    val value: Long? get() = orderTypeId
}
