/*
 * Returns a random UUID's 16 bytes as URL-safe Base64 without line breaks.
 */
package com.obsazo.taxi.rides.messenger.chat.domain

import android.util.Base64
import java.nio.ByteBuffer
import java.util.UUID

object UuidGeneratorImpl : UuidGenerator {
    override fun generate(): String {
        val uuid = UUID.randomUUID()
        val bytes = ByteArray(16)
        ByteBuffer.wrap(bytes)
            .putLong(uuid.mostSignificantBits)
            .putLong(uuid.leastSignificantBits)
        // Sixteen bytes give 24 characters, ending in two '=' pads since NO_PADDING is not set.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
