// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): downloadable data packages and the
// territories they cover.
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject

open class Package(nativePtr: Long) : NativeObject(nativePtr)

data class Territory(val name: String, val isInstalled: Boolean = false)
