package lorvovio.tender

import app.payment.PaymentScreenParams

/**
 * Command to show the custom price (payment) dialog with these screen parameters.
 */
data class ShowPaymentDialog(val screenParams: PaymentScreenParams?) : TenderEvent
