/*
 * Gives Java callers static access to the BidMode name list and to a DriverNotificationModeDialog
 * opened for the currently selected mode.
 */
package app.driver.notification2

import androidx.fragment.app.DialogFragment
import app.bid.BidMode
import com.obsazo.taxi.rides.feature.driver_notification_mode.ui.dialog.DriverNotificationModeDialog

object NotificationModeFacade {

    @JvmStatic
    fun getModeList(): List<String> {
        return BidMode.names
    }

    @JvmStatic
    fun createModeDialog(selectedMode: String): DialogFragment {
        return DriverNotificationModeDialog.newInstance(selectedMode)
    }
}
