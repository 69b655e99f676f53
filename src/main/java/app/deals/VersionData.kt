/*
 * Holds a version as numeric parts and compares them part by part, with missing parts counted as
 * zero.
 */
package app.deals

internal data class VersionData(val versionList: List<Int>) {

    fun isNewerThan(otherVersion: VersionData): Boolean {
        val maxLength = maxOf(versionList.size, otherVersion.versionList.size)

        for (i in 0 until maxLength) {
            val thisPart = versionList.getOrNull(i) ?: 0
            val otherPart = otherVersion.versionList.getOrNull(i) ?: 0

            if (thisPart != otherPart) {
                // Example: [1,10] against [1,9,5] differs at index 1, so it is newer; [1,2]
                // against [1,2,0] is equal, so it is not.
                return thisPart > otherPart
            }
        }
        return false
    }
}
