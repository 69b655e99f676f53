/*
 * Represents one filter entry by numeric id, title and checked state.
 */
package app.driver.model

data class FeedFilter(
    val id: Int,
    val title: String,
    val isChecked: Boolean
)
