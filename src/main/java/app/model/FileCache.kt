package app.model

/**
 * A cache kept in a file that can tell when it has grown too large and should be trimmed.
 */
interface FileCache {

    fun needsTrim(): Boolean
}
