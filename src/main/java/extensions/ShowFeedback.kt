package extensions

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Tells the user, by touch feedback on this view, that what they asked for didn't go through
 * (the payment-method dialog's card panel, when deleting the card failed).
 */
fun View.showFeedback() {
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
