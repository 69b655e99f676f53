package lorvovio.tender

import com.obsazo.taxi.rides.ui.driver.common.DriverOrderConfirmDialog

/**
 * Command to show the order confirmation dialog before the order is accepted.
 */
data class ShowConfirmDialog(val params: DriverOrderConfirmDialog.Params) : TenderEvent
