/*
 * Native-backed wrapper that exposes a MyLocationMapObjectSource, calling the native getter again
 * on every property read.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.MyLocationMapObjectSource

class MyLocationMapObjectSourceProvider(nativePtr: Long) : NativeObject(nativePtr) {
    companion object

    val myLocationMapObjectSource get() = _myLocationMapObjectSource()

    private external fun _myLocationMapObjectSource(): MyLocationMapObjectSource
}
