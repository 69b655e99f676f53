package feedback.vibration

/**
 * Only play, playWithVibration, vibrateIfSupported and vibrate need implementing; the other
 * methods have default bodies built on them; stop has nothing to stop by default and does nothing.
 */
interface SoundVibrator {

    /**
     * Проигрывает определённый звук и вежливо вибрирует
     *
     * @param soundAlias     звук из enum
     * @param rate      частота проигрывания звука sound, 1.0 нормальная скорость
     * @param vibrateDuration   длительность вибрации в ms
     */
    fun play(soundAlias: SoundAlias, rate: Float = 1.0f, vibrateDuration: Long = 1000L)

    /**
     *  Проигрывает определённый звук и вежливо вибрирует
     *
     * @param soundAlias   звук из enum
     * @param vibrateDuration длиетльность вибрации в ms
     */
    fun playWithVibration(soundAlias: SoundAlias, vibrateDuration: Long)

    /**
     * Проигрывает определённый звук
     *
     * @param soundAlias   звук из enum
     */
    fun playWithoutVibration(soundAlias: SoundAlias) {
        // Goes through play with a vibrateDuration of 0 ms, so no vibration is requested.
        play(soundAlias, 1.0f, 0L)
    }

    fun vibratePattern(timings: LongArray, amplitudes: IntArray, repeat: Int = -1 /*index into timing array at which to repeat or -1*/)
    fun vibrate(duration: Long)

    fun playSoundAlias(soundAlias: SoundAlias) {
        playWithVibration(soundAlias, 1000L)
    }

    fun stop() {
    }

    companion object
}
