package app.driver.model

/**
 * One competing bid of a tender, kept as the raw JSON text the server sent (see DriverRequestMapper).
 */
typealias Competitor = String
