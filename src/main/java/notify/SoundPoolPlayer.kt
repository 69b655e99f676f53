/*
 * Plays raw sound resources through a SoundPool and loads them on demand. play first passes the id
 * straight to SoundPool.play. When that returns 0, it loads the resource and keeps the requested
 * volume under the new sample id. onLoadComplete then plays the sample and discards that entry.
 * Every change of the default locale rebuilds the pool, dropping loaded samples so they are loaded
 * again.
 */
package notify

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import java.util.Locale

class SoundPoolPlayer(private val context: Context) : SoundPool.OnLoadCompleteListener {

    /**
     * Maps a sample id to its requested volume between load and completion; entries are removed in
     * onLoadComplete.
     */
    private val loadedVolumes = HashMap<Int, Float>()

    private var soundPool: SoundPool = createSoundPool()
    private var locale: String = ""

    fun play(soundId: Int, volume: Float) {
        refreshLocale()
        when {
            playLoaded(soundId, volume) == 0 -> loadSound(soundId, volume)
        }
    }

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        // A status of 0 means success; on failure, the volume entry is still removed without
        // playing.
        if (status == 0) playLoaded(sampleId, loadedVolumes[sampleId] ?: FULL_VOLUME)
        loadedVolumes.remove(sampleId)
    }

    private fun refreshLocale() {
        val currentLocale = Locale.getDefault().toString()
        if (locale != currentLocale) {
            locale = currentLocale
            recreateSoundPool()
        }
    }

    private fun recreateSoundPool() {
        // Releasing the old pool frees its samples and streams before the replacement takes over.
        soundPool.release()
        soundPool = createSoundPool()
        // The load listener is attached only here, so the pool built at construction gets none
        // until it is recreated.
        soundPool.setOnLoadCompleteListener(this)
    }

    private fun loadSound(soundId: Int, volume: Float) {
        val sampleId = soundPool.load(context, soundId, PRIORITY_NORMAL)
        // SoundPool.load returns 0 on failure, so only positive sample ids are tracked.
        if (sampleId > 0) {
            loadedVolumes[sampleId] = volume
        }
    }

    /**
     * Returns the stream id, or 0 if playback did not start; both channels are at full level, and
     * the sound plays once with no loop.
     */
    private fun playLoaded(soundId: Int, volume: Float) = soundPool.play(
        soundId,
        LEFT_VOLUME,
        RIGHT_VOLUME,
        STREAM_PRIORITY,
        LOOP,
        volume
    )

    private fun createSoundPool(): SoundPool {
        // Uses notification audio usage and allows up to five simultaneous streams.
        return SoundPool.Builder()
            .setMaxStreams(MAX_STREAMS)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            ).build()
    }

    companion object {
        private const val LEFT_VOLUME = 1f
        private const val RIGHT_VOLUME = 1f
        private const val STREAM_PRIORITY = 1
        private const val MAX_STREAMS = 5
        private const val LOOP = 0
        private const val PRIORITY_NORMAL = 1
        private const val FULL_VOLUME = 1f
    }
}
