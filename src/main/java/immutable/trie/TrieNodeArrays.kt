/*
 * Builds the arrays behind trie nodes. Every internal helper except indexFor hands off to a
 * private copy routine. Each routine returns a new array with a key/value pair inserted or
 * removed, one slot removed, or a pair swapped for a child node, and leaves the source array as it
 * was.
 */
package immutable.trie

// Array helper functions used by trie nodes.

internal fun insertEntry(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    return copyWithInsertedPair(buffer, index, key, value)
}

internal fun removeEntry(buffer: Array<Any?>, index: Int): Array<Any?> {
    return copyWithoutPair(buffer, index)
}

internal fun removeElement(buffer: Array<Any?>, index: Int): Array<Any?> {
    return copyWithoutElement(buffer, index)
}

internal fun replaceEntryWithNode(
    buffer: Array<Any?>,
    indexToReplace: Int,
    indexToRemove: Int,
    node: TrieNode
): Array<Any?> {
    return copyReplacingPairWithNode(buffer, indexToReplace, indexToRemove, node)
}

internal fun insertPairShifted(
    buffer: Array<Any?>,
    entryIndex: Int,
    insertIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    return copyWithInsertedPairShifted(buffer, entryIndex, insertIndex, key, value)
}

/**
 * The result always lies in 0..31. For example, hash 864 with shift 5 gives 864 shr 5 = 27, and 27
 * and 31 = 27.
 */
internal fun indexFor(hash: Int, shift: Int): Int {
    // five bits of the hash, starting at the given shift
    return (hash shr shift) and 0x1f
}

/**
 * The result is two slots longer. Elements before insertIndex stay in place, the rest move up by
 * two, and the pair fills the gap, so inserting at 0 into [a, b] gives [key, value, a, b].
 * insertIndex must lie in 0..source.size.
 */
private fun copyWithInsertedPair(
    source: Array<Any?>,
    insertIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    val destination = arrayOfNulls<Any?>(source.size + 2)
    source.copyInto(
        destination,
        endIndex = insertIndex,
        startIndex = 0
    )
    source.copyInto(
        destination,
        destinationOffset = insertIndex + 2,
        startIndex = insertIndex,
        endIndex = source.size
    )
    destination[insertIndex] = key
    destination[insertIndex + 1] = value
    return destination
}

/**
 * Drops the two slots at removeIndex and closes the gap, so [a, b, c, d] with removeIndex 0 gives
 * [c, d].
 */
private fun copyWithoutPair(source: Array<Any?>, removeIndex: Int): Array<Any?> {
    val destination = arrayOfNulls<Any?>(source.size - 2)
    source.copyInto(
        destination,
        endIndex = removeIndex,
        startIndex = 0
    )
    source.copyInto(
        destination,
        destinationOffset = removeIndex,
        startIndex = removeIndex + 2,
        endIndex = source.size
    )
    return destination
}

/**
 * Works like copyWithoutPair but drops a single slot, so the result is one slot shorter.
 */
private fun copyWithoutElement(source: Array<Any?>, removeIndex: Int): Array<Any?> {
    val destination = arrayOfNulls<Any?>(source.size - 1)
    source.copyInto(
        destination,
        endIndex = removeIndex,
        startIndex = 0
    )
    source.copyInto(
        destination,
        destinationOffset = removeIndex,
        startIndex = removeIndex + 1,
        endIndex = source.size
    )
    return destination
}

/**
 * Removes the pair at indexToReplace and places node just before the element that was at
 * indexToRemove, leaving the array one slot shorter. For example, [a, b, K, V, c, d, N] with
 * indexToReplace 2 and indexToRemove 6 gives [a, b, c, d, node, N]. It needs indexToReplace + 2 <=
 * indexToRemove.
 */
private fun copyReplacingPairWithNode(
    source: Array<Any?>,
    indexToReplace: Int,
    indexToRemove: Int,
    node: TrieNode
): Array<Any?> {
    val destination = arrayOfNulls<Any?>(source.size - 1)
    source.copyInto(
        destination,
        endIndex = indexToReplace,
        startIndex = 0
    )
    source.copyInto(
        destination,
        destinationOffset = indexToReplace,
        startIndex = indexToReplace + 2,
        endIndex = indexToRemove
    )
    destination[indexToRemove - 2] = node
    source.copyInto(
        destination,
        destinationOffset = indexToRemove - 1,
        startIndex = indexToRemove,
        endIndex = source.size
    )
    return destination
}

/**
 * Drops the slot at entryPoint and inserts the pair at insertPoint, so the result is one slot
 * longer. It needs insertPoint <= entryPoint. For example, [a, b, c, d, X, e] with entryPoint 4
 * and insertPoint 2 gives [a, b, key, value, c, d, e].
 */
private fun copyWithInsertedPairShifted(
    source: Array<Any?>,
    entryPoint: Int,
    insertPoint: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    val replacement = source.copyOf(source.size + 1)
    // Both shifts work inside replacement itself. The tail moves first because the middle block's
    // move writes into slot entryPoint + 1, which the tail move still has to read.
    replacement.copyInto(
        replacement,
        destinationOffset = entryPoint + 2,
        startIndex = entryPoint + 1,
        endIndex = source.size
    )
    replacement.copyInto(
        replacement,
        destinationOffset = insertPoint + 2,
        startIndex = insertPoint,
        endIndex = entryPoint
    )
    replacement[insertPoint] = key
    replacement[insertPoint + 1] = value
    return replacement
}
