package app.outline

/**
 * The outline shape a [RoundedOutlineProvider] gives its view.
 */
sealed class OutlineMode {

    /** Rounded corners of [radius] pixels; zero or less clears the outline. */
    data class Rounded(val radius: Int) : OutlineMode()
}
