package app.network.model

/**
 * Request tag of a service call that carries no user input (such as the status report); [value]
 * is the state code it reports.
 */
data class ServiceRequest(val value: Int)
