package app.driver.model

import kotlinx.serialization.json.JsonObject

/**
 * One group of the last-orders feed, kept as the raw JSON object the server sent (see LastOrdersMapper).
 */
typealias OrderGroup = JsonObject
