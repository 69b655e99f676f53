package app.dbcache

import app.model.FileCache
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class DbFileCache(private val dbFile: File) : FileCache {
    /**
     * Baseline size. It is set on the first call and afterwards only when the oversized flag is
     * cleared.
     */
    private var lastSize: Long? = null

    companion object {
        val oversizedFlag = AtomicBoolean(false)
        val resetFlag = AtomicBoolean(false)
    }

    override fun needsTrim(): Boolean {
        // A missing file is treated as an error, not as a "no trim" answer.
        if (!dbFile.exists()) {
            throw Exception("${dbFile.absolutePath} doesn't exist")
        }

        val currentSize = dbFile.length()
        if (lastSize == null) {
            lastSize = currentSize
        }
        if (oversizedFlag.get()) {
            // While the flag is set, no trim is requested; the flags are cleared once the size has changed
            // or dropped below the limit (10 MiB).
            if (currentSize >= 10_485_760L && lastSize == currentSize) {
                return false
            } else {
                oversizedFlag.set(false)
                resetFlag.set(false)
                lastSize = currentSize
            }
            return false
        }
        return currentSize >= 10_485_760L
    }
}
