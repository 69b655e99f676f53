/*
 * The text panel of an exit sign; its background colour defaults to UNDEFINED.
 */
package ru.alneria.sdk.routing

data class RouteExitSignTable(val backgroundColor: RouteExitSignTableColor = RouteExitSignTableColor.UNDEFINED, val text: String) {
    companion object
}
