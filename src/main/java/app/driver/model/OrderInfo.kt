/*
 * Immutable record that links an order id to the driver's full name, the carrier details and the
 * receipt.
 */
package app.driver.model

data class OrderInfo(
    val id: String,
    val driverFullName: String,
    val carrierInfo: CarrierInfo,
    val receipt: Receipt
)
