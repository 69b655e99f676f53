/*
 * Checks that formatMeters turns meters into a FormattedMeasure of a number string and the SDK's
 * unit string, per distance range, and that metersToUiString joins the two with a space.
 */
package ru.alneria.sdk.navigation

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.ResourceIds

@RunWith(RobolectricTestRunner::class)
class MeasureFormatTest {

    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun distancesAreTruncatedPerRangeWithTheirUnit() {
        val km = context.getString(ResourceIds.string.dgis_km)
        val m = context.getString(ResourceIds.string.dgis_m__meters)
        // Each case is one range: 2 470 m is cut to 2.4 km, 290 m to 250, 248 m to 240, 7 m reads
        // as 10, and 0 stays 0.
        val cases = mapOf(
            3_999 to FormattedMeasure("3", km),
            2_470 to FormattedMeasure("2.4", km),
            730 to FormattedMeasure("700", m),
            290 to FormattedMeasure("250", m),
            248 to FormattedMeasure("240", m),
            7 to FormattedMeasure("10", m),
            0 to FormattedMeasure("0", m),
        )
        // The message names the input, so a failing case shows which distance broke.
        cases.forEach { (meters, expected) -> assertEquals("$meters m", expected, formatMeters(meters, context)) }
        assertEquals("700 $m", metersToUiString(730, context))
    }
}
