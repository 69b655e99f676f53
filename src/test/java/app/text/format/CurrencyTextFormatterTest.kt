/*
 * format takes a currency code from the front of the amount and puts it after the number, inside
 * HTML small and superscript tags.
 */
package app.text.format

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyTextFormatterTest {

    private val formatter = CurrencyTextFormatter()

    @Test
    fun letterCodeOfTwoGoesIntoSuperscript() {
        // AB is two letters, so the code stops before 10.
        assertEquals("10<small><sup>AB</sup></small>", formatter.format("AB10"))
    }

    @Test
    fun withoutLetterThreeCharsAreTaken() {
        // The first character is not a letter, so three characters, $12, are taken as the code,
        // which leaves 5.
        assertEquals("5<small><sup>$12</sup></small>", formatter.format("$125"))
    }
}
