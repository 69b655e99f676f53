/*
 * Immutable per-chip data: an id handed back on click, a label and a checked flag.
 */
package feedfilter

data class FeedFilterViewState(
    val id: Int,
    val text: String,
    val isChecked: Boolean,
)
