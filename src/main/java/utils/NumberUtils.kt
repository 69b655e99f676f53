package utils

/** Small number helpers. */
object NumberUtils {

    /** The number, or 0 when there is none. */
    fun orZero(value: Int?): Int = value ?: 0
}
