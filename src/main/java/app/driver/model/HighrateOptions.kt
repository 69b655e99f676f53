/*
 * Carries an optional title and text plus an untyped options list.
 */
package app.driver.model

data class HighrateOptions(
    val title: String?,
    val text: String?,
    val options: List<*>
)
