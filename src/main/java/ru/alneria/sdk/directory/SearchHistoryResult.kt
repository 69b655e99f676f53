/*
 * Wraps a native history result whose items property calls native code again on every read.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

class SearchHistoryResult(nativePtr: Long) : NativeObject(nativePtr) {
    /** История  */
    val items: List<SearchHistoryItem>
        get() {
            return _items()
        }
    
    private external fun _items(): List<SearchHistoryItem>
    
    companion object
}
