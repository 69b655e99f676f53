package app.sound

import android.media.Ringtone

/**
 * Реализация Sound через Ringtone
 */
class RingtoneSound(private val ringtone: Ringtone) : Sound {

    override fun play() {
        // Every call replays the same Ringtone instance passed in.
        ringtone.play()
    }
}
