package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Настройки уведомлений о превышении скорости
 */
class ExceedSpeedLimitSettings(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Разрешённая скорость превышения
     */
    var allowableSpeedExcess: Float
        get() = _allowableSpeedExcess()
        set(value) = _setAllowableSpeedExcess(value)

    /**
     * Both properties read and write the native object on every access; nothing is cached in
     * Kotlin, so a read always returns the native value.
     */
    private external fun _allowableSpeedExcess(): Float
    private external fun _setAllowableSpeedExcess(excess: Float)

    /**
     * Разрешено ли уведомлять пользователя о превышении скорости выше порога
     */
    var exceedSpeedNotificationEnabled: Boolean
        get() = _exceedSpeedNotificationEnabled()
        set(value) = _setExceedSpeedNotificationEnabled(value)

    private external fun _exceedSpeedNotificationEnabled(): Boolean
    private external fun _setExceedSpeedNotificationEnabled(enabled: Boolean)

    companion object
}
