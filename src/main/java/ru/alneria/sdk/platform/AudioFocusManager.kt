/*
 * Requests and releases Android audio focus around spoken navigation output. requestFocus and
 * abandonFocus toggle a playing flag and ignore repeated calls with a warning. The duration hint,
 * chosen from the current policy at request time, decides whether focus is asked for at all, and
 * abandon releases focus only when that hint was non-null. With hasAudioFocusRequestAPI set, focus
 * goes through an AudioFocusRequest that is kept until abandon; the other branch uses the
 * listener-based calls. setAudioFocusPolicy takes effect on the next request.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import ru.alneria.sdk.Logger

class AudioFocusManager(applicationContext: Context) {
    companion object {
        /**
         * Policy values: IGNORE plays without taking focus, MUTE asks for transient focus, and
         * DUCK asks for transient focus that allows other audio to lower its volume.
         */
        const val AUDIO_FOCUS_POLICY_IGNORE = 0
        const val AUDIO_FOCUS_POLICY_MUTE = 1
        const val AUDIO_FOCUS_POLICY_DUCK = 2

        private val hasAudioFocusRequestAPI = true
        /**
         * This stream type is used only by the listener-based request call.
         */
        private const val audioFocusStreamType = AudioManager.STREAM_MUSIC
    }

    private val audioManager =
        applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

    /**
     * This is true between a requestFocus and the next abandonFocus, even when no focus was
     * actually requested.
     */
    private var playing = false
    private var systemAudioPolicy: Int = AUDIO_FOCUS_POLICY_DUCK
    /**
     * Holds the hint used by the last requestFocus. abandonFocus reads it, so a request made under
     * IGNORE is never followed by a release, even if the policy has changed since.
     */
    private var audioFocusDurationHint: Int? = null
    private var audioFocusRequest: AudioFocusRequest? = null


    /**
     * Logs every status other than GRANTED by name, and DELAYED is reported as an error too. It
     * never throws, so a failed call leaves the flags as they were already set.
     */
    private fun checkError(prefix: String, status: Int) {
        if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            val statusName = when (status) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
                else -> "<unknown>"
            }
            Logger.e("AudioFocusManager error: $prefix - $statusName")
        }
    }

    fun abandonFocus() {
        if (!playing) {
            Logger.w("Redundant AudioFocusManager.abandonFocus")
            return
        }

        playing = false

        if (audioFocusDurationHint != null) {
            if (hasAudioFocusRequestAPI) {
                if (audioFocusRequest != null) {
                    checkError("abandonAudioFocusRequest", audioManager.abandonAudioFocusRequest(audioFocusRequest!!))
                    // The field is cleared so that a later abandon cannot release the same request
                    // twice.
                    audioFocusRequest = null
                }
            } else {
                @Suppress("DEPRECATION") // handle previous API
                checkError("abandonAudioFocus", audioManager.abandonAudioFocus(audioFocusChangeListener))
            }
        }
    }

    /**
     * Maps the policy to a focus hint. For example, DUCK gives AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
     * and IGNORE gives null. Any other value is logged and also gives null, so no focus is taken.
     */
    private fun makeAudioFocusDurationHint(): Int? {
        return when (systemAudioPolicy) {
            AUDIO_FOCUS_POLICY_IGNORE -> null
            AUDIO_FOCUS_POLICY_MUTE -> {
                if (hasAudioFocusRequestAPI)
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                else
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            }
            AUDIO_FOCUS_POLICY_DUCK-> {
                if (hasAudioFocusRequestAPI)
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                else
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            }
            else -> {
                Logger.e("Unknown system sound policy value: $systemAudioPolicy")
                null
            }
        }
    }

    fun requestFocus() {
        if (playing) {
            Logger.w("Redundant AudioFocusManager.requestFocus")
            return
        }

        // The flag is set before the request, so a denied request still counts as playing and
        // further requestFocus calls are ignored until abandonFocus.
        playing = true

        audioFocusDurationHint = makeAudioFocusDurationHint()
        if (audioFocusDurationHint != null) {
            if (hasAudioFocusRequestAPI) {
                val request = AudioFocusRequest.Builder(audioFocusDurationHint!!).run {
                    setAudioAttributes(AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        build()
                    })
                    setOnAudioFocusChangeListener(audioFocusChangeListener)
                    build()
                }
                checkError("requestAudioFocus", audioManager.requestAudioFocus(request))
                // The request is kept even when it is not granted, so abandonFocus passes the same
                // object back.
                audioFocusRequest = request
            } else {
                @Suppress("DEPRECATION") // handle previous API
                checkError("requestAudioFocus", audioManager.requestAudioFocus(audioFocusChangeListener, audioFocusStreamType, audioFocusDurationHint!!))
            }
        }
    }

    fun setAudioFocusPolicy(policy: Int) {
        // The value is not checked here; an unknown value is only reported at the next
        // requestFocus.
        systemAudioPolicy = policy
    }
}
