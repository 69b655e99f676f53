/*
 * Turns text parameters and byte arrays into request body parts keyed by part name, keeping map
 * order. Text values become text/plain parts and byte arrays become multipart/form-data parts.
 * Null inputs and failed conversions stay in the map as null entries.
 */
package net.calnovan

import app.multipart.MultipartMapper
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger as Logger2

internal class MultipartBodyBuilder : MultipartMapper {

    private fun ByteArray?.toJpegFormPart(): RequestBody? {
        var part: RequestBody? = null
        if (this != null) {
            try {
                part = this.toRequestBody("multipart/form-data".toMediaType())
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
        return part
    }

    override fun buildParts(
        params: LinkedHashMap<String, String?>,
        bytesMap: LinkedHashMap<String, ByteArray?>,
        enableFileNameInFiles: Boolean
    ): Map<String, RequestBody?> {
        val textualParts: Map<String, RequestBody?> = params.mapValues { (_, value) ->
            value?.let { it.toRequestBody("text/plain".toMediaType()) }
        }
        val parts = textualParts.toMutableMap()
        for ((key, bytes) in bytesMap) {
            val part = bytes.toJpegFormPart()
            // With file names on, a key such as photo becomes photo"; filename="temp_photo.jpg.
            // With file names off, a byte key equal to a text key replaces that text part.
            val propertyName = if (enableFileNameInFiles) {
                "$key\"; filename=\"temp_$key.jpg"
            } else {
                key
            }
            parts.put(propertyName, part)
        }
        return parts
    }

    private companion object
}
