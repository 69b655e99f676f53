package navigation.model

/** The rows of the navigator settings: the built-in navigator, its voice, and an outside navigator app. */
enum class NavigatorType {
    INTEGRATED_NAVIGATOR,
    INTEGRATED_NAVIGATOR_VOICE,
    EXTERNAL_NAVIGATOR,
}
