/*
 * Produces the sound and vibration around a call. For an incoming call it loops the device's
 * default ringtone through a MediaPlayer and adds a repeating vibration; a separate looped
 * connecting sound plays through a SoundPool. The ringtone path follows the ringer mode: normal
 * mode rings and vibrates, vibrate mode only vibrates, and silent mode does nothing. The
 * connecting sound is loaded lazily on the first playConnectingSound call, and loading finishes
 * asynchronously, so playback either starts at once or waits for the load listener. Both paths
 * share isConnectingSoundPlaying, so stopConnectingSound also keeps a late load from starting
 * playback.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.utils

import android.content.Context
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.obsazo.taxi.rides.messenger.voip_calls.R
import logging.Logger

internal class RingtonePlayer(
    private val context: Context,
) {
    /**
     * Nullable because the service lookup may not yield a Vibrator; every use goes through ?. so a
     * missing service just skips vibration.
     */
    private val vibrator: Vibrator? by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    private val audioManager: AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * At most one stream plays at a time; the listener set here only marks the sample as loaded.
     */
    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(SOUND_POOL_MAX_STREAMS)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build())
            .build().apply {
                setOnLoadCompleteListener { _, _, status ->
                    if (status == SUCCESS_LOAD_STATE) {
                        isSampleLoaded = true
                    }
                }
            }
    }

    /**
     * Reading this property builds the pool and starts loading. The result is cached, so if
     * loading throws once the value stays null and playConnectingSound does nothing from then on.
     */
    private val connectingSoundId: Int? by lazy {
        try {
            soundPool.load(context, R.raw.melbevex_connecting_sound, CONNECTING_SOUND_PRIORITY)
        } catch (exception: Resources.NotFoundException) {
            Logger.tag("Messenger").e(exception, "Failed to load connecting sound")
            null
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    private var isSampleLoaded = false
    private var isConnectingSoundPlaying = false
    private var soundPoolStreamId = NULL_STREAM_ID

    fun playRingtone() {
        // Returns early so a second call doesn't replace a playing MediaPlayer and lose the
        // reference needed to stop it.
        if (isRingtonePlaying()) return
        // A null audioManager matches neither branch, so there is then no sound and no vibration.
        if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            try {
                val ringtoneUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    isLooping = true
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build(),
                    )
                    setDataSource(context, ringtoneUri)
                    // prepare is synchronous, so start only runs once the data source is ready.
                    prepare()
                    start()
                }
            } catch (exception: Exception) {
                Logger.tag("Messenger").e(exception, "Failed to play ringtone")
                // Frees a half-built player so that isRingtonePlaying and stopRingtone see no
                // player.
                mediaPlayer?.release()
                mediaPlayer = null
            }

            // Outside the try, so the phone still vibrates when the ringtone fails.
            vibrate()
        } else if (audioManager?.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate()
        }
    }

    fun stopRingtone() {
        // Cancelled before the early return because in vibrate mode there is no MediaPlayer, and
        // the vibration would otherwise keep repeating.
        vibrator?.cancel()
        if (!isRingtonePlaying()) return

        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
    }

    fun playConnectingSound() {
        val soundId = connectingSoundId ?: return
        isConnectingSoundPlaying = true
        if (isSampleLoaded) {
            playLoadedSound(soundId)
        } else {
            // Replaces the pool's earlier listener with one that also starts playback once the
            // sample has loaded.
            soundPool.setOnLoadCompleteListener { _, _, status ->
                if (status == SUCCESS_LOAD_STATE) {
                    isSampleLoaded = true
                    playLoadedSound(soundId)
                }
            }
        }
    }

    fun stopConnectingSound() {
        isConnectingSoundPlaying = false
        soundPool.stop(soundPoolStreamId)
    }

    private fun playLoadedSound(soundId: Int) {
        // Checked here because the load listener can fire after stopConnectingSound has cleared
        // the flag.
        if (!isConnectingSoundPlaying) return

        soundPoolStreamId = soundPool.play(
            soundId,
            SOUND_POOL_LEFT_VOLUME,
            SOUND_POOL_RIGHT_VOLUME,
            CONNECTING_SOUND_STREAM_PRIORITY,
            LOOP_CONNECTING_SOUND,
            SOUND_POOL_PLAYBACK_RATE,
        )

        // SoundPool.play returns 0 when no stream could be started.
        if (soundPoolStreamId == 0) {
            Logger.tag("Messenger").w("Couldn't play connecting sound")
        }
    }

    // Repeats from the start: no delay, then vibration, then pause.
    private fun vibrate() {
        // With the pattern {0, 1000, 800} and repeat index 0, the motor runs for 1 s and rests for
        // 0.8 s, a 1.8 s cycle that repeats until stopRingtone cancels it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, VIBRATION_DURATION_MS, VIBRATION_PAUSE_MS),
                    0,
                ),
            )
        } else {
            vibrator?.vibrate(
                longArrayOf(0, VIBRATION_DURATION_MS, VIBRATION_PAUSE_MS),
                0,
            )
        }
    }

    private fun isRingtonePlaying(): Boolean {
        return try {
            // isPlaying throws IllegalStateException on a player in an invalid state, which counts
            // as not playing.
            mediaPlayer?.isPlaying == true
        } catch (exception: IllegalStateException) {
            false
        }
    }

    companion object {

        private const val VIBRATION_DURATION_MS = 1000L
        private const val VIBRATION_PAUSE_MS = 800L
        /**
         * Stream ID before any playback; stopConnectingSound passes it unchanged if nothing was
         * played.
         */
        private const val NULL_STREAM_ID = -1
        private const val CONNECTING_SOUND_STREAM_PRIORITY = 0
        private const val CONNECTING_SOUND_PRIORITY = 1
        /**
         * SoundPool reports status 0 for a successful load.
         */
        private const val SUCCESS_LOAD_STATE = 0
        /**
         * A loop count of -1 makes SoundPool repeat until stopped.
         */
        private const val LOOP_CONNECTING_SOUND = -1
        private const val SOUND_POOL_LEFT_VOLUME = 1.0f
        private const val SOUND_POOL_RIGHT_VOLUME = 1.0f
        private const val SOUND_POOL_PLAYBACK_RATE = 1.0f
        private const val SOUND_POOL_MAX_STREAMS = 1
    }
}
