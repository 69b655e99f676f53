/*
 * Joins two modifiers into one node, so a chain forms a binary tree whose traversals always visit
 * outer before inner.
 */
package app.modifier

/**
 * Ordered chain of [Modifier.Element]. When [fold] is called the chain is iterated in insertion
 * order.
 */
class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {

    /**
     * The outer fold's result becomes the initial value of the inner fold: with outer [a] and
     * inner [b], the result is op(op(initial, a), b).
     */
    override fun <R> fold(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.fold(outer.fold(initial, operation), operation)

    override fun all(predicate: (Modifier.Element) -> Boolean) =
        outer.all(predicate) && inner.all(predicate)

    override fun equals(other: Any?): Boolean =
        (other is CombinedModifier) && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    /**
     * Elements a and b give "[a, b]"; a single element gives "[a]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
