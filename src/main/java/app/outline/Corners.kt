package app.outline

/**
 * Which corners a [RoundedOutlineProvider] rounds: all four, only the top pair or only the bottom
 * pair.
 */
enum class Corners {
    ALL,
    TOP,
    BOTTOM
}
