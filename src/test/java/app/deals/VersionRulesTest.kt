/*
 * VersionParser turns a version string into its number parts. VersionData compares two such lists
 * one part at a time, as numbers.
 */
package app.deals

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionRulesTest {

    private fun version(name: String) = VersionData(VersionParser(name).parseVersion())

    @Test
    fun parsingKeepsOnlyDigitsAndDots() {
        // The parser drops the leading v and the "-release" suffix, which leaves 5, 12 and 3.
        assertEquals(listOf(5, 12, 3), VersionParser("v5.12.3-release").parseVersion())
        assertEquals(emptyList<Int>(), VersionParser("").parseVersion())
        // An empty part between two dots makes the whole string give no parts, the same as an
        // empty string.
        assertEquals(emptyList<Int>(), VersionParser("5..3").parseVersion())
    }

    @Test
    fun partsCompareAsNumbersAndMissingPartsCountAsZero() {
        // Compared as numbers, 10 is greater than 9, even though "10" sorts before "9" as text.
        assertTrue(version("5.10").isNewerThan(version("5.9.7")))
        assertFalse(version("5.9.7").isNewerThan(version("5.10")))
        assertFalse(version("5.1.0").isNewerThan(version("5.1")))
        // The fourth part, 1, beats the fourth part of 5.1, which is missing and counts as 0.
        assertTrue(version("5.1.0.1").isNewerThan(version("5.1")))
    }
}
