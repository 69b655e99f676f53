/*
 * Same fields as the departure command, sent as a separate DalbeRaCommand type for the destination
 * point.
 */
package app.dalbera

import com.obsazo.taxi.rides.core.data.data.Location

data class ShowDestinationPointPolylineTooltipCommand(
    val point: Location?,
    val time: String?,
    val distance: String?,
    val isInfoWindowAtBottom: Boolean
) : DalbeRaCommand
