package navigation

/**
 * The screen a payment-method dialog was opened from (PaymentMethodDialogParams keeps it by name).
 * No screen of this program names one yet.
 */
enum class SourceScreen
