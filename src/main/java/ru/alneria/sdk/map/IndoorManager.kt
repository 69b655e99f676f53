package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Only map.indoorManager creates instances, because the constructor is internal. Each read of
 * focusedBuilding queries native state.
 */
@Suppress("FunctionNaming", "VariableNaming")
class IndoorManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Задаёт конкретное состояние IndoorManager.
     * @param newState Новое состояние IndoorManager.
     */
    external fun setIndoorState(newState: IndoorManagerState)

    /**
     * Текущее здание (или null).
     */
    val focusedBuilding: IndoorBuilding?
        get() = _focusedBuilding()

    /**
     * [StatefulChannel], оповещающий об изменении focusedBuilding.
     */
    val focusedBuildingChannel: StatefulChannel<IndoorBuilding>
        get() = _focusedBuildingChannel()

    /** @suppress */
    private external fun _focusedBuilding(): IndoorBuilding?

    /** @suppress */
    private external fun _focusedBuildingChannel(): StatefulChannel<IndoorBuilding>

    /**
     * An empty companion object lets extension functions be declared on IndoorManager.Companion.
     */
    companion object
}
