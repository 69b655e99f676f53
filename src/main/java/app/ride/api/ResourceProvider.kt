/*
 * Declares access to plain, formatted and plural strings, typed and string arrays, an icon string
 * chosen from light and dark variants, and conversion of a Uri into a File, which may throw
 * IOException.
 */
package app.ride.api

import android.content.res.TypedArray
import android.net.Uri

import java.io.File
import java.io.IOException

interface ResourceProvider {
    fun getString(resourceId: Int): String

    fun getFormattedString(resourceId: Int, vararg formatArgs: Any?): String?

    fun getPluralString(id: Int, quantity: Int, vararg formatArgs: Any?): String?

    fun getResourceString(resourceId: Int): String?

    fun getIconByTheme(iconLight: String?, iconDark: String?): String

    fun getTypedArray(resourcesId: Int): TypedArray?

    fun getStringArray2(resourcesId: Int): Array<String?>?

    @Throws(IOException::class)
    fun getFileFromUri(uri: Uri): File?
}
