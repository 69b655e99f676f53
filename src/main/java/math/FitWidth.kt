package math

/**
 * The width, in pixels, that the full-width order rows are laid out from: the screen width the
 * callers pass, as it is.
 */
fun fitWidth(width: Int): Int = width
