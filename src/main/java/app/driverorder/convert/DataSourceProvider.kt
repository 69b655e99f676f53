/*
 * Exposes a single DataSources instance to whoever implements this contract.
 */
package app.driverorder.convert

interface DataSourceProvider {

	val dataSources: DataSources
}
