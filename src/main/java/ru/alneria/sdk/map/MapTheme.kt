/*
 * Pairs a theme name with the colour shown while the map loads, with two presets: "day" and
 * "night".
 */
package ru.alneria.sdk.map

data class MapTheme(
    val name: String,
    val loadingBackground: Color
) {
    companion object {
        @JvmStatic
        val defaultTheme = MapTheme(
            "day",
            Color(245, 242, 224)
        )

        @JvmStatic
        val defaultDarkTheme = MapTheme(
            "night",
            Color(28, 34, 43)
        )
    }
}
