package app.driver.model

/**
 * One order of the driver feeds, kept as the raw JSON text the server sent (see DriverOrdersMapper).
 */
typealias Order = String
