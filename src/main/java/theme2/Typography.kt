package theme2

import androidx.compose.ui.text.TextStyle as F
import androidx.compose.ui.text.font.FontWeight as A_2
import androidx.compose.ui.text.font.FontFamily as k_2
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import resources.MapMarker

/**
 * The primary constructor stores styles exactly as given. The secondary one passes every style,
 * default or caller-supplied, through DriverOrderValueCalculator.c with defaultFontFamily. Those
 * arguments are positional, so a new style needs a property here and a matching argument at the
 * same position in that call list. The default family registers three entries, pairing
 * MapMarker.d, MapMarker.c and MapMarker.b with the weights A_2.e.d(), A_2.e.c() and A_2.e.a().
 * Every default style uses one of those three weights: names ending in Regular take d(), Medium
 * takes c() and Bold takes a(). Whole-number sizes go through v_2.d, and the fractional -0.2
 * letter spacing goes through v_2.b. Only header20Bold, header24Bold, header32Bold and
 * display48Bold use -0.2; every other style uses 0. Line height is set per style rather than
 * derived from size, for example size 16 with line height 22, and size 48 with 65.
 */
class Typography(
    val text10Medium: F,
    val text12Regular: F,
    val text12Medium: F,
    val text14Regular: F,
    val text14Medium: F,
    val text14Bold: F,
    val text16Regular: F,
    val text16Medium: F,
    val text16Bold: F,
    val text18Regular: F,
    val text18Medium: F,
    val text18Bold: F,
    val header20Regular: F,
    val header20Medium: F,
    val header20Bold: F,
    val header24Bold: F,
    val header32Bold: F,
    val display48Bold: F
) {
    // Applies defaultFontFamily to each of the given styles
    constructor(
        defaultFontFamily: k_2 = k_2(
            Font(MapMarker.d, A_2.Normal),
            Font(MapMarker.c, A_2.Medium),
            Font(MapMarker.b, A_2.Bold)
        ),
        text10Medium: F = F(
            fontSize = 10.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 14.sp
        ),
        text12Regular: F = F(
            fontSize = 12.sp,
            fontWeight = A_2.Normal,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text12Medium: F = F(
            fontSize = 12.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        ),
        text14Regular: F = F(
            fontSize = 14.sp,
            fontWeight = A_2.Normal,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text14Medium: F = F(
            fontSize = 14.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text14Bold: F = F(
            fontSize = 14.sp,
            fontWeight = A_2.Bold,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text16Regular: F = F(
            fontSize = 16.sp,
            fontWeight = A_2.Normal,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text16Medium: F = F(
            fontSize = 16.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text16Bold: F = F(
            fontSize = 16.sp,
            fontWeight = A_2.Bold,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text18Regular: F = F(
            fontSize = 18.sp,
            fontWeight = A_2.Normal,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        text18Medium: F = F(
            fontSize = 18.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        text18Bold: F = F(
            fontSize = 18.sp,
            fontWeight = A_2.Bold,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        header20Regular: F = F(
            fontSize = 20.sp,
            fontWeight = A_2.Normal,
            letterSpacing = 0.sp,
            lineHeight = 27.sp
        ),
        header20Medium: F = F(
            fontSize = 20.sp,
            fontWeight = A_2.Medium,
            letterSpacing = 0.sp,
            lineHeight = 27.sp
        ),
        header20Bold: F = F(
            fontSize = 20.sp,
            fontWeight = A_2.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 27.sp
        ),
        header24Bold: F = F(
            fontSize = 24.sp,
            fontWeight = A_2.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 32.sp
        ),
        header32Bold: F = F(
            fontSize = 32.sp,
            fontWeight = A_2.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 44.sp
        ),
        display48Bold: F = F(
            fontSize = 48.sp,
            fontWeight = A_2.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 65.sp
        )
    ) : this(
        DriverOrderValueCalculator.c(text10Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(text12Regular, defaultFontFamily),
        DriverOrderValueCalculator.c(text12Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(text14Regular, defaultFontFamily),
        DriverOrderValueCalculator.c(text14Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(text14Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(text16Regular, defaultFontFamily),
        DriverOrderValueCalculator.c(text16Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(text16Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(text18Regular, defaultFontFamily),
        DriverOrderValueCalculator.c(text18Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(text18Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(header20Regular, defaultFontFamily),
        DriverOrderValueCalculator.c(header20Medium, defaultFontFamily),
        DriverOrderValueCalculator.c(header20Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(header24Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(header32Bold, defaultFontFamily),
        DriverOrderValueCalculator.c(display48Bold, defaultFontFamily)
    )

    /** The style of a screen's title (the update screen's heading). */
    val title: F get() = header24Bold

    /** The style of a screen's body text. */
    val body: F get() = text16Regular

    /** The style of a button's label. */
    val buttonText: F get() = text16Medium

    /** The style of a small label (the price gradient's prices). */
    val label: F get() = text14Regular

    /** The bold form of label (the price gradient's marker). */
    val labelBold: F get() = text14Bold
}
