/*
 * Plays notification sounds and vibrations according to the device ringer mode. The vibrator,
 * audio manager and SoundSelector are created lazily, so system services are looked up only on
 * first use. Sound plays only in normal ringer mode. Vibrate mode skips sound and only vibrates.
 * Any other mode, or a missing audio manager, does nothing.
 */
package notify

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import com.obsazo.taxi.rides.core.data.AppConfiguration
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator

class NotificationPlayer(context: Context, appConfiguration: AppConfiguration) : SoundVibrator {

    private val vibrator: Vibrator? by lazy { context.findVibrator() }
    private val audioManager: AudioManager? by lazy { context.findAudioManager() }
    private val soundResolver: SoundSelector by lazy { SoundSelector(context, appConfiguration) }

    override fun vibratePattern(timings: LongArray, amplitudes: IntArray, repeat: Int) {
        // The waveform plays only on vibrators with amplitude control; otherwise the call is
        // skipped without error.
        vibrator?.takeIf { it.hasAmplitudeControl() }
            ?.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat))
    }

    override fun playWithVibration(
        soundAlias: SoundAlias,
        vibrationDuration: Long
    ) {
        when {
            audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL -> {
                // The sound plays at full volume, and the vibration runs as well in normal mode.
                soundResolver.resolveSound(soundAlias, 1.0f)
                    ?.play()
                vibrate(vibrationDuration)
            }
            audioManager?.ringerMode == AudioManager.RINGER_MODE_VIBRATE -> vibrate(vibrationDuration)
        }
    }

    override fun play(soundAlias: SoundAlias, vibrationAmplitude: Float, vibrationDuration: Long) {
        when {
            // The amplitude argument is passed through as the sound volume; vibration runs only as
            // a fallback when the elvis sees null from resolveSound or play.
            audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL -> soundResolver.resolveSound(soundAlias, vibrationAmplitude)
                ?.play() ?: vibrate(vibrationDuration)
            audioManager?.ringerMode == AudioManager.RINGER_MODE_VIBRATE -> vibrate(vibrationDuration)
        }
    }

    override fun vibrate(vibrationDuration: Long) {
        // VibrationEffect.createOneShot throws IllegalArgumentException for non-positive
        // durations, so those durations return before reaching it.
        if (vibrationDuration <= 0L) return
        vibrator?.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    override fun stop() {
        // Only vibration is cancelled; a sound that is already playing is not stopped here.
        vibrator?.cancel()
    }

    private fun Context.findVibrator(): Vibrator? {
        // The safe cast yields null when the service is unavailable, which turns every vibrator
        // call into a no-op.
        return getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    private fun Context.findAudioManager(): AudioManager? {
        return getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
}
