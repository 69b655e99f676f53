/*
 * Holds a carrier's name, inn, ogrn, address and work hours as plain strings.
 */
package app.driver.model

data class CarrierInfo(
    val name: String,
    val inn: String,
    val ogrn: String,
    val address: String,
    val workHours: String
)
