// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the base of the SDK's
// native handles. It keeps the handle value and closes once; no native code behind it.
package ru.alneria.sdk

open class NativeObject(nativePtr: Long) : AutoCloseable {
    @Volatile
    protected var _nativePtr: Long = nativePtr
        private set

    val isClosed: Boolean get() = _nativePtr == 0L

    override fun close() {
        _nativePtr = 0L
    }
}

/** A Kotlin-side object that the engine refers to by an id it handed out. */
open class NativeProxy(nativeId: Long)
