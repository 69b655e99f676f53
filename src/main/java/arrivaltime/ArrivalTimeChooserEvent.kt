/*
 * Sealed view command type, so its implementations must share this module and package.
 */
package arrivaltime

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed interface ArrivalTimeChooserEvent : ViewCommand
