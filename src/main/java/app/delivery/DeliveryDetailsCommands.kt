package app.delivery

import app.visibility.DeliveryDetailsParams
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/*
 * The delivery-details dialog's commands (DeliveryDetailsViewModel sends them,
 * DeliveryDetailsDialogFragment carries them out).
 */

/** Pick the recipient's phone from the contacts. */
object CallAction : ViewCommand

/** Show the delivery insurance's terms. */
object MessageAction : ViewCommand

/** Close the dialog and keep the details as they were. */
object DismissAction : ViewCommand

/** Close the dialog and hand the form the parcel's new [details]. */
data class OpenAddressPicker(val details: DeliveryDetailsParams) : ViewCommand
