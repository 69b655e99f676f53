/*
 * MediaKind prints as its lowercase name, so CARD becomes "card".
 */
package media

enum class MediaKind {
    CARD,
    IMAGE;

    override fun toString(): String {
        return name.lowercase()
    }
}
