/*
 * Wraps an Int naming where input came from; the constructor is private, so only the Touch and
 * Keyboard instances exist.
 */
package app.input

@JvmInline
value class InputSource private constructor(private val value: Int) {
    companion object {

        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }

    override fun toString(): String {
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
