/*
 * Display data for one condition row: icon, title and subtitle.
 */
package app.photocheck4

data class ConditionViewState(
    val startIconResId: Int,
    val title: String,
    val subtitle: String
)
