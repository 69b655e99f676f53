/*
 * Groups a tender string with its Competitor list and its Order items.
 */
package app.driver.model

data class DriverRequest(
    val tender: String,
    val tenderCompetitors: List<Competitor>,
    val items:List<Order>
)
