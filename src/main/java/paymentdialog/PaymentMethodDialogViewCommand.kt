package paymentdialog

import app.payment.PaymentItem
import app.payment2.PriceState

/**
 * The payment-method dialog's view state: the methods of the order type ([items]) and the cards
 * of them in edit mode ([availableItems]), which the dialog's edit button shows.
 */
data class PaymentMethodDialogViewCommand(
    val paymentMethods: List<PaymentItem>,
    val editPaymentMethods: List<PaymentItem>,
    val title: String,
    val isHintVisible: Boolean,
) {
    val items: List<PaymentItem> get() = paymentMethods

    val availableItems: List<PaymentItem> get() = editPaymentMethods

    companion object {
        /** The state the dialog opens with: the given methods, the message as its hint. */
        fun from(params: PriceState): PaymentMethodDialogViewCommand =
            PaymentMethodDialogViewCommand(
                paymentMethods = params.paymentMethods,
                editPaymentMethods = params.paymentMethods.filter { it.isCardMethod() }.map { it.copy(isEditMode = true) },
                title = params.errorMessage.orEmpty(),
                isHintVisible = !params.errorMessage.isNullOrEmpty(),
            )
    }
}

/** The view model's names of the dialog's commands (paymentmethods.*, which the dialog handles). */
typealias PaymentItemSelected = paymentmethods.PaymentMethodSelected
typealias PaymentItemInfo = paymentmethods.ShowItemInfo
