/*
 * Turns a SoundAlias into a playable Sound. NOTIFICATION_SOUND becomes the system default
 * notification ringtone. Every other alias is resolved to a resource through the configured sound
 * type. The resource is then wrapped in a SoundPoolSound backed by one shared player.
 */
package notify

import android.content.Context
import android.media.RingtoneManager
import app.sound.RingtoneSound
import app.sound.Sound
import app.sound.SoundPoolSound
import com.obsazo.taxi.rides.core.data.AppConfiguration
import feedback.vibration.SoundAlias
import logging.Logger

class SoundSelector(
    private val context: Context,
    private val appConfiguration: AppConfiguration
) {

    /**
     * One player serves every sound from this selector, so they share its pool and pending-load
     * volumes.
     */
    private val soundPoolPlayer: SoundPoolPlayer by lazy { SoundPoolPlayer(context) }

    fun resolveSound(soundAlias: SoundAlias, volume: Float): Sound? = when {
        soundAlias == SoundAlias.NOTIFICATION_SOUND -> createRingtoneSound()
        else -> createAliasSound(soundAlias, appConfiguration.getSoundType().orEmpty(), volume)
    }

    private fun createAliasSound(
        soundAlias: SoundAlias,
        soundType: String,
        volume: Float
    ): Sound? {
        return findResourceId(soundAlias, soundType)?.let { SoundPoolSound(it, volume, soundPoolPlayer) }
    }

    /**
     * Voice with PERSONAL_ORDER gives PERSONAL_FALLBACK, and voice with DRIVER_ARRIVED falls
     * through to DEFAULT. A null config value becomes "" via orEmpty and lands in else, as does
     * any other type, giving null and no sound.
     */
    private fun findResourceId(soundAlias: SoundAlias, soundType: String): Int? = when {
        soundType == "voice" ->
            SoundResourceMapper.getFallbackResId(soundAlias)
                ?: SoundResourceMapper.getPrimaryResId(soundAlias)
        soundType == "sound" -> SoundResourceMapper.getPrimaryResId(soundAlias)
        else -> null
    }

    private fun createRingtoneSound(): Sound? {
        return try {
            // If the user has no notification sound set, null is returned and nothing plays.
            if (RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION) != null) {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val ringtone = RingtoneManager.getRingtone(context, notification)
                RingtoneSound(ringtone!!)
            } else null
        } catch (ex: Exception) {
            // Any failure, including a null ringtone hitting the !! assertion, is logged and
            // turned into null.
            Logger.d(ex)
            null
        }
    }
}
