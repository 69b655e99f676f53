package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

@Suppress("FunctionNaming", "VariableNaming")
class IndoorControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Текущий активный уровень.
     */
    var activeLevelIndex: Long?
        get() = _activeLevelIndex()
        set(value) = _setActiveLevelIndex(value)

    /**
     * Текущий активный уровень.
     */
    private external fun _activeLevelIndex(): Long?

    /**
     * Текущий активный уровень.
     */
    private external fun _setActiveLevelIndex(activeIndex: Long?)

    /**
     * [StatefulChannel], оповещающий об изменении [activeLevelIndex].
     */
    val activeLevelIndexChannel: StatefulChannel<Long?>
        get() = _activeLevelIndexChannel()

    /**
     * [StatefulChannel], оповещающий об изменении [activeLevelIndex].
     */
    private external fun _activeLevelIndexChannel(): StatefulChannel<Long?>

    /**
     * Список названий уровней.
     */
    val levelNames: List<String>
        get() = _levelNames()

    /**
     * [StatefulChannel], оповещающий об изменении [levelNames].
     */
    val levelNamesChannel: StatefulChannel<List<String>>
        get() = _levelNamesChannel()

    /**
     * Список названий уровней.
     */
    private external fun _levelNames(): List<String>

    /** [StatefulChannel], оповещающий об изменении [levelNames]. */
    private external fun _levelNamesChannel(): StatefulChannel<List<String>>

    /** Набор уровней, на которых нужно отобразить отметку. */
    var markedLevels: Set<LevelId>
        get() = _markedLevels()
        set(value) = _setMarkedLevels(value)

    /** Обновить набор уровней [markedLevels]. */
    private external fun _setMarkedLevels(markedLevels: Set<LevelId>)

    /** Набор уровней, на которых нужно отобразить отметку. */
    private external fun _markedLevels(): Set<LevelId>

    /**
     * Проверить, содержит ли набор [markedLevels] текущий уровень index.
     * @see markedLevels
     */
    external fun isLevelMarked(index: Long): Boolean

    /**
     * @suppress
     * @hide
     */
    companion object {
        /**
         * Создает IndoorControlModel
         *
         * @param map Объект карты.
         * @hide
         **/
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }

    /**
     * Creates a native model bound to the given map.
     */
    constructor(map: Map) : this(_constructor(map))
}
