package app.order.state

import android.net.Uri

/** A uri to open from the form (the state's pending link, or one the flow passed on). */
data class OpenUriAction(val uri: Uri) : OrderAction()
