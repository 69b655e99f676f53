/*
 * An order count against its limit, with texts and a bottom URL.
 */
package app.driver.model

data class LegalLimit(
    val orderCountLimit: Int,
    val orderCount: Int,
    val title: String,
    val text: String,
    val descriptionText: String,
    val bottomText: String,
    val bottomTextUrl: String
)
