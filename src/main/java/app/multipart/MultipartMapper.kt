/*
 * Defines how text fields and byte payloads become named multipart request bodies, with a flag for
 * image content.
 */
package app.multipart

import okhttp3.RequestBody

interface MultipartMapper {

    fun buildParts(
        params: LinkedHashMap<String, String?>,
        bytesMap: LinkedHashMap<String, ByteArray?>,
        isImage: Boolean
    ): Map<String, RequestBody?>
}
