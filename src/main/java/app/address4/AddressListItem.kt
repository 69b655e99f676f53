package app.address4

/**
 * Base of the rows of the address list. AddressResult is declared in Java, which cannot extend a
 * Kotlin sealed class, so it is abstract; a when over its subclasses needs an else branch.
 */
abstract class AddressListItem() {
    // AddressResult passes null where the compiled sealed class took its constructor marker.
    protected constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()
}
