package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Road type attribute contains exact road type ([RoadType]).
 */
class RoadTypeRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

  companion object

  /**
   * Get an attribute value list.
   */
  val entries: List<RoadTypeRouteLongEntry>
    get() = _entries()

  /**
   * Get a first entry of attribute.
   */
  val first: RoadTypeRouteLongEntry?
    get() = _first()

  /**
   * Get a last entry of attribute.
   */
  val last: RoadTypeRouteLongEntry?
    get() = _last()

  /**
   * Get a size of attribute.
   */
  val size: Long
    get() = _size()

  /**
   * Get is this attribute empty.
   */
  val isEmpty: Boolean
    get() = _isEmpty()

  /**
   * Each property above calls its native function on every read; nothing is cached, so repeated
   * reads go to native code again.
   */
  private external fun _entries(): List<RoadTypeRouteLongEntry>

  /**
   * Nullable result: callers must handle the absence of an entry.
   */
  private external fun _first(): RoadTypeRouteLongEntry?

  private external fun _last(): RoadTypeRouteLongEntry?

  private external fun _size(): Long

  private external fun _isEmpty(): Boolean

  /**
   * Get an entry of attribute that corresponds to given [point].
   */
  external fun entry(point: RoutePoint): RoadTypeRouteLongEntry?

  /**
   * Get list of entries in given segment.
   */
  external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadTypeRouteLongEntry>

}
