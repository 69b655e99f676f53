/*
 * Wraps a native widget handle; caption, filters and type hold nothing in Kotlin and call their
 * matching private native function on every read.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

public open class Widget internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    public val caption: String?
        get() = _caption()
    public val filters: List<DynamicFilter>
        get() = _filters()
    public val type: WidgetType
        get() = _type()

    private external fun _caption(): String?

    private external fun _filters(): List<DynamicFilter>

    private external fun _type(): WidgetType

    public companion object
}
