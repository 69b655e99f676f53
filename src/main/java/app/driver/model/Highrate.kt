/*
 * Holds an Int duration and title, with nullable text, link, picture and recommendation fields.
 */
package app.driver.model

data class Highrate(
    val duration: Int,
    val title: String,
    val text: String?,
    val urlText: String?,
    val url: String?,
    val picture: String?,
    val showRecommendation: Boolean?
)
