/*
 * Plays a fixed sound id at a fixed volume by passing each play call on to SoundPoolPlayer.
 */
package app.sound

import notify.SoundPoolPlayer

/**
 * Реализация Sound через SoundPool
 */
class SoundPoolSound(
    private val soundId: Int,
    private val volume: Float,
    private val soundPoolPlayer: SoundPoolPlayer
) : Sound {

    override fun play() {
        soundPoolPlayer.play(soundId, volume)
    }
}
