/*
 * Combines the manualLocationEnabled flag with the list of FeedFilter entries.
 */
package app.driver.model

data class FeedFiltersData(
    val manualLocationEnabled: Boolean,
    val feedFilter: List<FeedFilter>
)
