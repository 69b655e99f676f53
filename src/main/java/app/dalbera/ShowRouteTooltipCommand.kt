/*
 * Command carrying one nullable Location; as a data class, two commands with equal locations are
 * equal.
 */
package app.dalbera

import com.obsazo.taxi.rides.core.data.data.Location

data class ShowRouteTooltipCommand(val location: Location?) : DalbeRaCommand
