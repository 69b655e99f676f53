/*
 * Groups PelleTixOption entries with an optional title, body text and cancel button label.
 */
package app.driver.model

data class PelleTixOptions(
    val title: String?,
    val text: String?,
    val options: List<PelleTixOption>,
    val cancelButtonText: String?
)
