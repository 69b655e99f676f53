/*
 * Groups a list of review items with a Stat value.
 */
package app.reviews

data class ReviewStat(
    val items: List<ReviewItem>,
    val stat: Stat
)
