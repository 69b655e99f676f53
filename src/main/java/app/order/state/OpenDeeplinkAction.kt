package app.order.state

import android.net.Uri

/** A deeplink the order form is to open (bind a card, a discount, the payment methods). */
data class OpenDeeplinkAction(val uri: Uri) : OrderAction()
