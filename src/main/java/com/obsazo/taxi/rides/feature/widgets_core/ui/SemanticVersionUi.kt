/*
 * Parses a dotted version string into integer segments and orders versions segment by segment.
 * Trailing zeros are dropped first, so "1.0" and "1" compare equal and hash alike.
 */
package com.obsazo.taxi.rides.feature.widgets_core.ui

import android.os.Parcelable
import java.util.LinkedList
import kotlinx.parcelize.Parcelize

@Parcelize
data class SemanticVersionUi(private val versionString: String) : Parcelable,
    Comparable<SemanticVersionUi> {

    companion object {

        /**
         * Any piece that is not a non-negative integer maps to -1 and turns the whole result into
         * null, e.g. "1.a" gives [1, -1] and then null.
         */
        fun parseSegments(versionString: String): List<Int>? {
            return versionString.split(".")
                .map { it.toIntOrNull() ?: -1 }
                .takeIf { it.isEmpty() || it.all { item -> item > -1 } }
        }

        /**
         * Walks backwards and removes zeros until the first non-zero segment, e.g. [1, 2, 0, 0]
         * gives [1, 2] and [0, 0] gives an empty list.
         */
        fun trimTrailingZeros(segments: List<Int>): List<Int> {
            return LinkedList(segments).also {
                it.descendingIterator().apply {
                    while (hasNext()) {
                        if (next() == 0) {
                            remove()
                        } else {
                            break
                        }
                    }
                }
            }
        }

    }

    private val segments: IntArray =
        parseSegments(versionString)?.let { trimTrailingZeros(it) }?.toIntArray() ?: intArrayOf()
    private val valid: Boolean = segments.isNotEmpty() && segments.none { it == -1 }
    private val lastSegment: Int = if (valid) segments.lastOrNull() ?: -1 else -1

    /**
     * The first differing shared segment decides. If all shared segments match, the longer version
     * is greater, e.g. "1.2" against "1.2.1" compares sizes 2 and 3 and returns -1.
     */
    override fun compareTo(other: SemanticVersionUi): Int {
        var result = 0
        val minLength = Math.min(segments.size, other.segments.size)
        for (i in 0 until minLength) {
            if (result == 0) {
                result = segments[i].compareTo(other.segments[i])
            }
        }
        return if (result != 0) {
            result
        } else {
            segments.size.compareTo(other.segments.size)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SemanticVersionUi) {
            compareTo(other) == 0
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return segments.contentHashCode()
    }

    override fun describeContents(): Int {
        return 0
    }
}
