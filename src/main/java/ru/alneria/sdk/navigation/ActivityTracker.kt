package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Класс для отслеживания соответствия активности пользователя и движения устройства.
 * Позволяет останавливать навигацию в случае, когда пользователь должен двигаться, но не двигается.
 *
 * @param platformContext Контекст платформы.
 * @param model Модель.
 * @param speedBound Пороговая скорость для остановки пользователя. Указывается в метрах за секунду.
 * @param timeThreshold Длительность отсутствия движения, по истечении которой потребуется подтверждение действий пользователя.
 */
class ActivityTracker(nativePtr: Long
) : NativeObject(nativePtr) {
    /**
     * The defaults are 4.2 m/s (about 15 km/h) and 20000 ms, i.e. 20 seconds without movement
     * before confirmation is required.
     */
    public constructor(
        platformContext: Context,
        model: Model,
        speedBound: Double = 4.2,
        timeThreshold: Duration = Duration.ofMilliseconds(20000L)
    ) : this(_constructor(platformContext, model, speedBound, timeThreshold))

    companion object {
        @JvmStatic
        private external fun _constructor(
            platformContext: Context,
            model: Model,
            speedBound: Double,
            timeThreshold: Duration
        ): Long
    }

    /**
     * Возвращает флаг о необходимости остановки навигации.
     */
    val stop: Boolean
        get() = _stop()

    /**
     * Возвращает канал об указанном событии.
     */
    val stopChannel: StatefulChannel<Boolean>
        get() = _stopChannel()

    /**
     * Each read of stop or stopChannel goes to native code; nothing is cached on the Kotlin side.
     */
    private external fun _stop(
    ): Boolean

    private external fun _stopChannel(
    ): StatefulChannel<Boolean>
}
