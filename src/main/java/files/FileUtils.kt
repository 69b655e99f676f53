package files

import java.io.File

object FileUtils {
    /**
     * The part of the file's name after its last dot, without the dot; empty when the name has none.
     */
    fun getFileExtension(file: File): String = file.extension
}
