/*
 * Holds total, limit, two title texts, Tender and Order lists, and an optional interval.
 */
package app.driver.model

data class GetTenders(
    val total: Int,
    val limit: Int,
    val title: String,
    val subtitle: String,
    val tenders: List<Tender>,
    val orders: List<Order>,
    val interval: Int?
)
