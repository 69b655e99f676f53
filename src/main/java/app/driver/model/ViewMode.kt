/*
 * Two view modes whose toString gives the lowercase name, "feed" or "map".
 */
package app.driver.model

enum class ViewMode {
    FEED, MAP;

    override fun toString(): String {
        return name.lowercase()
    }
}
