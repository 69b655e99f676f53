/*
 * Driver data and which chat, bank and call buttons show for an accepted order.
 */
package order.model

import com.obsazo.taxi.rides.core.data.data.DriverData

data class ClientOrderAcceptedIcebergData(
    var driverData: DriverData,
    var isChatEnabled: Boolean = false,
    var showOnlineBankButton: Boolean = false,
    var showCallButton: Boolean = false
) {

    var isActionEnabled: Boolean = true
}
