/*
 * Serves strings, arrays, plurals and typed arrays through a context that RuLocaleMigration wraps
 * on every call. It also picks theme-dependent icon names and copies content-URI data into a
 * uniquely named file in the app's cache.
 */
package com.obsazo.taxi.rides.managers

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.webkit.MimeTypeMap
import app.ride.api.ResourceProvider
import app.common.resolveDescription
import app.theme.isNightMode
import app.ride.ui.RuLocaleMigration
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class ResourceFileProvider(private val context: Context) : ResourceProvider {

    companion object {}

    override fun getResourceString(id: Int): String {
        val appContext = RuLocaleMigration.wrapContext(context)
        // The looked-up text is also passed through resolveDescription before it is returned.
        return appContext.resolveDescription(appContext.getString(id))
    }

    override fun getString(id: Int): String = RuLocaleMigration.wrapContext(context).getString(id)

    override fun getStringArray2(id: Int): Array<String?> {
        return RuLocaleMigration.wrapContext(context).resources.getStringArray(id)
    }

    override fun getFormattedString(id: Int, vararg formatArgs: Any?): String {
        return RuLocaleMigration.wrapContext(context).getString(id, *formatArgs)
    }

    override fun getPluralString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return RuLocaleMigration.wrapContext(context).resources.getQuantityString(id, quantity, *formatArgs)
    }

    // The night-mode variant is used only when it is set
    override fun getIconByTheme(default: String?, nightMode: String?): String {
        // In night mode with nightMode "" the default is used, and a null default gives "".
        return if (context.isNightMode() && !nightMode.isNullOrEmpty()) nightMode else default ?: ""
    }

    override fun getTypedArray(id: Int): TypedArray {
        return RuLocaleMigration.wrapContext(context).resources.obtainTypedArray(id)
    }

    @Throws(IOException::class)
    override fun getFileFromUri(uri: Uri): File {
        val contentResolver = context.contentResolver
        // The extension comes from the URI's MIME type and falls back to "jpg" when the type or
        // its mapping is unknown.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"

        // The folder is named after the app label under cacheDir. mkdir leaves an existing folder
        // in place, so later copies reuse it.
        val dir = File(context.cacheDir, context.getString(context.applicationInfo.labelRes))
        dir.mkdir()

        // A random UUID name keeps repeated imports from overwriting each other.
        val file = File(dir, "${java.util.UUID.randomUUID()}.$extension")
        copyUriToFile(uri, file)

        return file
    }

    @Throws(IOException::class)
    private fun copyUriToFile(uri: Uri, file: File) {
        // `use` closes both streams even if copying throws.
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output ->
                copyStream(input, output)
            }
        }
    }

    // Copies the whole stream in 4 KB chunks
    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(4096)
        while (true) {
            val read = input.read(buffer)
            // read returns -1 at end of stream; until then, only the bytes actually read are
            // written.
            if (read < 0) {
                break
            }
            output.write(buffer, 0, read)
        }
        output.flush()
    }
}
