/*
 * Wraps a native route attribute that pairs route points with level info entries. Every member
 * forwards to an external native function, and each property read makes a fresh native call with
 * no caching.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class RouteLevelInfoRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
  external fun entry(point: RoutePoint): RouteLevelInfoRouteLongEntry?

  external fun entries(begin: RoutePoint, end: RoutePoint): List<RouteLevelInfoRouteLongEntry>

  private external fun _entries(): List<RouteLevelInfoRouteLongEntry>

  private external fun _first(): RouteLevelInfoRouteLongEntry?

  private external fun _isEmpty(): Boolean

  private external fun _last(): RouteLevelInfoRouteLongEntry?

  private external fun _size(): Long

  val entries: List<RouteLevelInfoRouteLongEntry> get() = _entries()

  val first: RouteLevelInfoRouteLongEntry? get() = _first()

  fun isEmpty(): Boolean = _isEmpty()

  val last: RouteLevelInfoRouteLongEntry? get() = _last()

  /**
   * Size comes back from native code as Long, so convert it with care before using it as an Int
   * index.
   */
  val size: Long get() = _size()

  companion object
}
