/*
 * Holds a reviewer's username and avatar strings in several sizes.
 */
package app.reviews

data class DailyReviewClient(
    val username: String,
    val avatar: String,
    val avatarSmall: String,
    val avatarMedium: String,
    val avatarBig: String
)
