/*
 * Converts payment methods between their data, domain, list-item and request forms. mapPaymentInfo
 * and toPaymentInfoData copy fields in opposite directions, and only mapPaymentInfo turns a null
 * short description into an empty string. markSelectedPayment builds the list items through
 * toPaymentItem and falls back to selecting the first item, while toPaymentRequest returns null
 * for a method that fails isNotEmpty.
 */
package app.order.mapping

import app.order.PaymentMethod
import app.payment.PaymentItem
import com.obsazo.taxi.rides.core.data.data.PaymentInfoData
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest

object PaymentMapper {
    fun mapPaymentInfo(paymentInfoData: PaymentInfoData): PaymentMethod {
        return PaymentMethod(
            id = paymentInfoData.id,
            method = paymentInfoData.method,
            provider = paymentInfoData.provider,
            description = paymentInfoData.description,
            descriptionShort = paymentInfoData.descriptionShort ?: "",
            iconUrl = paymentInfoData.iconUrl
        )
    }

    /**
     * Each item is selected when its id equals selectedId, so duplicate ids would select several
     * items. An empty input list is returned empty.
     */
    fun markSelectedPayment(
        paymentList: List<PaymentMethod>,
        selectedId: Int
    ): List<PaymentItem> {
        val list = paymentList.map { payment ->
            toPaymentItem(
                payment,
                isEditMode = payment.id == selectedId
            )
        }
        // Nothing matched the selected id: select the first item instead
        return if (list.isNotEmpty() && list.any { it.isSelected }.not()) {
            list.mapIndexed { index, item ->
                item.copy(isSelected = index == 0)
            }
        }else list
    }

    fun toPaymentInfoData(payment: PaymentMethod): PaymentInfoData {
        return PaymentInfoData(
            id = payment.id,
            method = payment.method,
            provider = payment.provider,
            description = payment.description,
            descriptionShort = payment.descriptionShort,
            iconUrl = payment.iconUrl
        )
    }

    /**
     * isEditMode becomes isSelected. method is the enum entry whose toString equals the stored
     * string, or null if none does.
     */
    fun toPaymentItem(payment: PaymentMethod, isEditMode: Boolean): PaymentItem {
        return PaymentItem(
            id = payment.id,
            description = payment.description.orEmpty(),
            descriptionShort = payment.descriptionShort.orEmpty(),
            iconUrl = payment.iconUrl,
            isSelected = isEditMode,
            method = app.driver.model.PaymentMethod.entries.find { it.toString() == payment.method },
        )
    }

    /**
     * Builds a request only when payment.isNotEmpty() is true; otherwise the caller receives null.
     */
    fun toPaymentRequest(payment: PaymentMethod): PaymentRequest? {
        return if (payment.isNotEmpty()) {
            return PaymentRequest(
                id = payment.id,
                method = payment.method,
                provider = payment.provider,
                description = payment.description,
                descriptionShort = payment.descriptionShort
            )
        } else {
            null
        }
    }
}
