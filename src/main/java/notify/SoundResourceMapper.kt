/*
 * Maps each SoundAlias to a raw sound resource id. getPrimaryResId covers the regular alerts.
 * getFallbackResId supplies alternative resources for the voice sound type. Any alias not listed
 * gets null from both, so nothing is played for it.
 */
package notify

import feedback.vibration.SoundAlias

object SoundResourceMapper {

    /**
     * Основной звуковой ресурс для каждого [SoundAlias]
     * null = звук не воспроизводится
     */
    fun getPrimaryResId(soundAlias: SoundAlias): Int? = when (soundAlias) {
        // Accept, start and arrival events share the DEFAULT resource.
        SoundAlias.ORDER_ACCEPTED_BY_DRIVER -> SoundResources.DEFAULT
        SoundAlias.DRIVER_ACCEPTED_BY_CLIENT -> SoundResources.DEFAULT
        SoundAlias.CLIENT_RIDE_STARTED -> SoundResources.DEFAULT
        SoundAlias.DRIVER_ARRIVED -> SoundResources.DEFAULT
        // All three cancellation events share CANCELLED.
        SoundAlias.ORDER_CANCELLED_BY_CLIENT -> SoundResources.CANCELLED
        SoundAlias.ORDER_CANCELLED_BY_DRIVER -> SoundResources.CANCELLED
        SoundAlias.DRIVER_BID_CANCELLED_BY_CLIENT -> SoundResources.CANCELLED
        SoundAlias.ORDER_BID -> SoundResources.DEFAULT
        SoundAlias.PERSONAL_ORDER -> SoundResources.PERSONAL
        SoundAlias.BUFFER_WIN -> SoundResources.ALERT
        SoundAlias.DRIVER_NEED_CHOOSE_ARRIVAL_TIME_REPEATING -> SoundResources.ALERT
        SoundAlias.DRIVER_ARRIVAL_TIMER -> SoundResources.TIMER
        else -> null
    }

    /**
     * Звуковой ресурс для типа звука "voice", который проверяется первым;
     * null = используется [getPrimaryResId]
     */
    fun getFallbackResId(soundAlias: SoundAlias): Int? = when (soundAlias) {
        // For the voice type, ORDER_CANCELLED_BY_CLIENT resolves to CLIENT_CANCELLED instead of
        // CANCELLED, and PERSONAL_ORDER resolves to PERSONAL_FALLBACK instead of PERSONAL.
        SoundAlias.ORDER_CANCELLED_BY_CLIENT -> SoundResources.CLIENT_CANCELLED
        SoundAlias.PERSONAL_ORDER -> SoundResources.PERSONAL_FALLBACK
        else -> null
    }
}
