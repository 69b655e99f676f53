package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

/**
 * Настройки получения динамической информации о маршруте
 *
 */
class DynamicRouteInfoSettings(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Период, с которым мы обновляем информацию о маршруте (события и пробки)
     *
     */
    var updatePeriod: Duration
        get() = _updatePeriod()
        set(value) {
            // The value lives in the native object; the getter reads it back on every access, with
            // nothing cached here.
            _setUpdatePeriod(value)
        }

    private external fun _updatePeriod(): Duration
    private external fun _setUpdatePeriod(period: Duration)

    companion object
}
