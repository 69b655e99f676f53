package app.order.state

import android.net.Uri

/** The deeplink the form was opened with, handed to the store once the form has its first state. */
data class OpenDeeplinkAction(val uri: Uri) : OrderAction()
