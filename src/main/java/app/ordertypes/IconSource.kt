/*
 * Sealed icon source whose only variant holds a possibly null URL.
 */
package app.ordertypes

sealed class IconSource {
    data class Url(
        val url: String?
    ) : IconSource()
}
