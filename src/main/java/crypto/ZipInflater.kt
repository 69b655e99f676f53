/*
 * Decompresses a zlib-wrapped deflate stream held fully in memory, reading 4 KB chunks into a
 * growing output buffer until the stream reports its end.
 */
package crypto

import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Inflater

object ZipInflater {

    fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater()
        try {
            inflater.setInput(bytes)
            return inflateAll(inflater)
        } finally {
            // end frees the inflater's native memory even when inflation throws.
            inflater.end()
        }
    }

    private fun inflateAll(inflater: Inflater): ByteArray {
        return ByteArrayOutputStream().use {
            val buffer = ByteArray(BUFFER_LENGTH)
            while (!inflater.finished()) {
                // All input is supplied up front, so a need for more input before the stream
                // finishes means the data is truncated.
                if (inflater.needsInput()) {
                    throw DataFormatException(
                        "End of the input was reached earlier than expected. " +
                                "Possibly input is shorter than a valid ZIP header"
                    )
                }

                val inflated = inflater.inflate(buffer)
                it.write(buffer, 0, inflated)
            }

            it.toByteArray()
        }
    }

    private const val BUFFER_LENGTH = 4096
}
