package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Классификатор обстановки пользователя: внутри здания(indoor) или на улице
 */
class IndoorDetector internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * true, если пользователь находится в здании
     */
    val indoor: Boolean
        get() = _indoor()

    /**
     * Событие вхождения и выхода в здание
     */
    val indoorChannel: StatefulChannel<Boolean>
        get() = _indoorChannel()

    /**
     * Each read of indoor asks native code again, while indoorChannel lets subscribers follow
     * changes instead of polling.
     */
    private external fun _indoor(): Boolean

    private external fun _indoorChannel(): StatefulChannel<Boolean>

    companion object
}
