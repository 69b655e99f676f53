package app.sound

/**
 * Интерфейс для универсализации воспроизведения звука
 * Позволяет использовать как SoundPool, так и Ringtone через единый API
 */
interface Sound {
    /**
     * Starts playback. Each implementation picks its own player and volume.
     */
    fun play()
}
