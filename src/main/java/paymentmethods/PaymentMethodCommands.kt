package paymentmethods

import app.payment.PaymentItem
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/*
 * The payment-method dialog's view commands (PaymentMethodDialogFragment handles them; its view
 * model sends them under the paymentdialog.* names).
 */

/** The passenger picked [paymentMethod]: the dialog hands it to its parent and closes. */
class PaymentMethodSelected(val paymentMethod: PaymentItem) : ViewCommand

/** Opens the info panel of [item] (a card: its panel offers to delete it). */
class ShowItemInfo(val item: PaymentItem) : ViewCommand

/** A snackbar with [messageRes], once a card request has gone through. */
class ErrorSnackbar(val messageRes: Int) : ViewCommand

/** The payment methods the server now offers, after a card was deleted. */
class ShowAvailablePaymentMethods(val items: List<PaymentItem>) : ViewCommand

/** A parent of the payment-method dialog that hears when its list of methods changed. */
interface PaymentMethodsListener {
    fun onPaymentMethodsChanged(items: List<PaymentItem>)
}
