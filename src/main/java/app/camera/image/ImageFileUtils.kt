/*
 * Image helpers that turn document, content and file URIs into filesystem paths, decode large
 * image files at a reduced sample size, encode bitmaps as JPEG bytes or PNG files, and load
 * rounded images into views. getPathFromUri picks a strategy by document authority, then by
 * scheme, and runs its provider lookups through the two cursor queries. The queries, the decoder
 * and the PNG writer log exceptions and return null or nothing instead of throwing.
 */
package app.camera.image

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.ImageView
import app.common.loadRoundedImage
import app.resources.AlertIcon
import logging.Logger as Logger2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageFileUtils {
    /**
     * Returns the MediaStore DATA column of the first matching row, or null when the resolver is
     * absent, no row matches or the query throws; the cursor is closed on every path.
     */
    private fun queryDataPath(
        context: Context,
        externalUri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        if (null == context.contentResolver) {
            return null
        }
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(externalUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Gives the display name of the first row; null for a null URI, an empty cursor or any
     * exception.
     */
    private fun queryDisplayName(context: Context, externalUri: Uri?): String? {
        val column = OpenableColumns.DISPLAY_NAME
        val projection = arrayOf(column)
        if (externalUri == null) return null

        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(externalUri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun toJpegBytes(bitmap: Bitmap?): ByteArray {
        val stream = ByteArrayOutputStream()
        // A null bitmap leaves the stream empty, so the result is a zero-length array.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    fun decodeSampledBitmap(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        try {
            val option = BitmapFactory.Options()
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, option)


            // Here width holds outHeight and height holds outWidth; the loop pairs height with
            // maxWidth, so in effect outWidth is checked against maxWidth and outHeight against
            // maxHeight.
            val width = option.outHeight
            val height = option.outWidth

            var inSampleSize = 1

            // Keeps doubling while one more halving leaves both sides at or above their limits.
            // Example: a 4000x3000 image with limits 1000x1000 gives 2000 and 1500 at size 1, so
            // the size becomes 2. At size 2 the height side gives 750, so the loop stops and the
            // image decodes at about 2000x1500.
            while (height / inSampleSize / 2 >= maxWidth &&
                width / inSampleSize / 2 >= maxHeight
            ) {
                inSampleSize *= 2
            }
            option.inSampleSize = inSampleSize
            option.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, option)
        } catch (e: Exception) {
            Logger2.d(e)
            return null
        }

    }

    /**
     * Document URIs are resolved by provider authority first. Other authorities, non-primary
     * volumes and other media types fall through to the scheme checks below. Schemes other than
     * content and file give null.
     */
    fun getPathFromUri(
        context: Context,
        externalUri: Uri,
    ): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, externalUri)) {
            // ExternalStorageProvider
            val authority = externalUri.authority
            if ("com.android.externalstorage.documents" == authority) {
                val docId = DocumentId.parse(externalUri)
                val type = docId.getId()
                val `val` = docId.getType()
                // Example: the id "primary:DCIM/a.jpg" gives "primary" and "DCIM/a.jpg", so the
                // result is the external storage directory plus "/DCIM/a.jpg".
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + `val`
                }
            } else if ("com.android.providers.downloads.documents" == authority) {
                // DownloadsProvider
                val displayName = queryDisplayName(context, externalUri)
                if (displayName != null) {
                    // The path is built from the display name alone, directly inside the Download
                    // folder.
                    return Environment.getExternalStorageDirectory().toString() + "/Download/" + displayName
                } else {
                    // The document id is parsed with toLong, so a non-numeric id throws
                    // NumberFormatException out of this method.
                    val id = DocumentsContract.getDocumentId(externalUri)
                    val contentUri =
                        ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id.toLong(),
                        )
                    return queryDataPath(context, contentUri, null, null)
                }
            } else if ("com.android.providers.media.documents" == authority) {
                // MediaProvider
                val docId = DocumentId.parse(externalUri)
                val mediaType = docId.getId()
                // Example: "image:42" queries the images table for _id = 42.
                val args = arrayOf(docId.getType())
                var mediaUri: Uri? = null
                if ("image".equals(mediaType, ignoreCase = true)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    return queryDataPath(context, mediaUri, "_id=?", args)
                } else if ("video".equals(mediaType, ignoreCase = true)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    return queryDataPath(context, mediaUri, "_id=?", args)
                } else if ("audio".equals(mediaType, ignoreCase = true)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    return queryDataPath(context, mediaUri, "_id=?", args)
                }
            }
        }

        // MediaStore (and general)
        var result: String? = null
        val scheme = externalUri.scheme
        if ("content".equals(scheme, ignoreCase = true)) {
            result =
                if ("com.google.android.apps.photos.content" == externalUri.authority) {
                    // For this authority the last path segment is the result, with no query.
                    externalUri.lastPathSegment
                } else {
                    queryDataPath(context, externalUri, null, null)
                }
        } else if ("file".equals(scheme, ignoreCase = true)) {
            result = externalUri.path
        }
        return result
    }


    /**
     * Holds the two colon-separated parts of a document id: getId returns the first part and
     * getType the second.
     */
    private class DocumentId private constructor(private val type: String, private val id: String) {
        fun getId(): String = type
        fun getType(): String = id

        companion object {
            fun parse(uri: Uri): DocumentId {
                val docIdSplitter = Regex(":")
                // Trailing empty parts are dropped, so an id with no second part makes index 1
                // throw IndexOutOfBoundsException to the caller.
                val ids = DocumentsContract.getDocumentId(uri).split(docIdSplitter).dropLastWhile { it.isEmpty() }
                return DocumentId(ids.toTypedArray()[0], ids.toTypedArray()[1])
            }
        }
    }

    fun saveAsPng(directory: String?, filename: String, btm: Bitmap) {
        try {
            val f = File(directory, "$filename.png")
            // Any existing file with the same name is deleted before it is rewritten. A null
            // directory makes File resolve the name against the working directory. Errors are only
            // logged, so the caller can't tell whether the write succeeded.
            if (f.exists()) f.delete()
            val out = FileOutputStream(f)
            try {
                btm.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            } finally {
                out.close()
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }


    /**
     * Load image with caching.
     *
     * @param imageView Image view to load into.
     * @param imageUrl Url to load from.
     */
    @Synchronized
    fun loadImage(
        imageView: ImageView,
        imageUrl: String?,
    ) {
        // @Synchronized locks on the ImageFileUtils object, so concurrent calls run one at a time.
        loadRoundedImage(
            imageView = imageView,
            imageUrl = imageUrl,
            resource = AlertIcon.PLACEHOLDER,
            hasCache = true,
            radius = 10f,
            isWhiteBack = true,
            isOnlyOnce = true,
            isCenterCrop = true,
            onLoaded = null
        )
    }
}
