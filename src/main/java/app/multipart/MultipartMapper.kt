package app.multipart

interface MultipartMapper {

    /**
     * Both inputs are LinkedHashMap, which keeps the order entries were inserted.
     */
    fun buildParts(
        params: LinkedHashMap<String, Any>,
        bytesMap: LinkedHashMap<String, ByteArray>,
        isImage: Boolean
    ): Map<String, Any>
}
