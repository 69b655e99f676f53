/*
 * Marker type for this package's commands; it adds nothing to ViewCommand.
 */
package app.dalbera

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface DalbeRaCommand : ViewCommand
