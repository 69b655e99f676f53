package app.input

/**
 * Tells which input source (touch, keyboard, ...) is in use now.
 */
interface InputSourceProvider {

    val source: InputSource
}
