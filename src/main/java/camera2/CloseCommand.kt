package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * The camera screen opens the app's system settings page.
 */
object CloseCommand : ViewCommand
