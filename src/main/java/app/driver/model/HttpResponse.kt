package app.driver.model

/**
 * A server reply kept as its raw JSON text, e.g. the order that repeatorder sends back.
 */
class HttpResponse(val body: String)
