/*
 * One exit sign: its type, which defaults to UNDEFINED, a road-name table and a nullable
 * road-number table.
 */
package ru.alneria.sdk.routing

data class RouteExitSign(val type: RouteExitSignType = RouteExitSignType.UNDEFINED, val roadNameTable: ru.alneria.sdk.routing.RouteExitSignTable, val roadNumberTable: ru.alneria.sdk.routing.RouteExitSignTable?) {
    companion object
}
