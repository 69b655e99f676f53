/*
 * Declares five accessors, each returning a different repository, service or notifier type.
 */
package app.driverorder.convert

interface DataSources {

	fun getDriverOrderApi(): RideDriverRepository

	fun getLocationApi(): RideOrderService

	fun getProfileApi(): UserNotifier

	fun getPaymentApi(): DriverOrderRepository

	fun getOrderApi(): RidesRepository
}
