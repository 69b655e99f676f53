/*
 * Holds a banner's URL and height, plus a closed flag that starts as false.
 */
package banner

data class Banner(
    val url: String,
    val height: Int,
    val isClosed: Boolean = false
)
