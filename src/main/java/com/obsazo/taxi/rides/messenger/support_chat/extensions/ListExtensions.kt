/*
 * Returns a copy in which the first item matching predicate is replaced by item, or item is
 * appended if nothing matches; the receiver is left unchanged.
 */
package com.obsazo.taxi.rides.messenger.support_chat.extensions

internal fun <T : Any> List<T>.addOrReplace(item: T, predicate: (T) -> Boolean): List<T> {
    val indexOfItem = indexOfFirst(predicate)
    val newList = toMutableList()
    if (indexOfItem != -1) {
        newList[indexOfItem] = item
    } else {
        newList.add(item)
    }
    return newList
}
