/*
 * Wraps a native object built from a Map that reports a set of level IDs, which can be read
 * directly or followed through levelIdsChannel.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class IndoorRouteLevelsGetter internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * [StatefulChannel], оповещающий об изменении [levelIds].
     */
    val levelIdsChannel: StatefulChannel<Set<LevelId>>
        get() = _levelIdsChannel()

    /**
     * Each access calls native code, and the Kotlin side stores no copy.
     */
    val levelIds: Set<LevelId>
        get() = _levelIds()

    private external fun _levelIds(): Set<LevelId>


    private external fun _levelIdsChannel(): StatefulChannel<Set<LevelId>>

    companion object {
        /**
         * Создает IndoorRouteLevelsGetter
         *
         * @param map Объект карты.
         * @hide
         **/
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }

    /**
     * Builds the native object for map and keeps the returned pointer.
     */
    constructor(map: Map) : this(_constructor(map))
}
