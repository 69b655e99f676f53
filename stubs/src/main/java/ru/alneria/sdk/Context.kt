// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the SDK context that
// DGis.initialize() makes; it holds the application context.
package ru.alneria.sdk

open class Context internal constructor(val applicationContext: android.content.Context) : NativeObject(1L)
