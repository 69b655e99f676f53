package theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import resources.MapMarker

/**
 * The primary constructor stores styles exactly as given. The secondary one passes every style,
 * default or caller-supplied, through DriverOrderValueCalculator.withDefaultFontFamily. Those
 * arguments are positional, so a new style needs a property here and a matching argument at the
 * same position in that call list. The default family registers three entries, pairing
 * MapMarker.d, MapMarker.c and MapMarker.b with the weights FontWeight.Normal, FontWeight.Medium and FontWeight.Bold.
 * Every default style uses one of those three weights: names ending in Regular take Normal, Medium
 * takes Medium and Bold takes Bold. Whole-number sizes go through Int.sp, and the fractional -0.2
 * letter spacing goes through Double.sp. Only header20Bold, header24Bold, header32Bold and
 * display48Bold use -0.2; every other style uses 0. Line height is set per style rather than
 * derived from size, for example size 16 with line height 22, and size 48 with 65.
 */
class Typography(
    val text10Medium: TextStyle,
    val text12Regular: TextStyle,
    val text12Medium: TextStyle,
    val text14Regular: TextStyle,
    val text14Medium: TextStyle,
    val text14Bold: TextStyle,
    val text16Regular: TextStyle,
    val text16Medium: TextStyle,
    val text16Bold: TextStyle,
    val text18Regular: TextStyle,
    val text18Medium: TextStyle,
    val text18Bold: TextStyle,
    val header20Regular: TextStyle,
    val header20Medium: TextStyle,
    val header20Bold: TextStyle,
    val header24Bold: TextStyle,
    val header32Bold: TextStyle,
    val display48Bold: TextStyle
) {
    // Applies defaultFontFamily to each of the given styles
    constructor(
        defaultFontFamily: FontFamily = FontFamily(
            Font(MapMarker.d, FontWeight.Normal),
            Font(MapMarker.c, FontWeight.Medium),
            Font(MapMarker.b, FontWeight.Bold)
        ),
        text10Medium: TextStyle = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 14.sp
        ),
        text12Regular: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text12Medium: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        ),
        text14Regular: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text14Medium: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text14Bold: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 19.sp
        ),
        text16Regular: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text16Medium: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text16Bold: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        ),
        text18Regular: TextStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        text18Medium: TextStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        text18Bold: TextStyle = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        header20Regular: TextStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 27.sp
        ),
        header20Medium: TextStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            lineHeight = 27.sp
        ),
        header20Bold: TextStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 27.sp
        ),
        header24Bold: TextStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 32.sp
        ),
        header32Bold: TextStyle = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 44.sp
        ),
        display48Bold: TextStyle = TextStyle(
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.2).sp,
            lineHeight = 65.sp
        )
    ) : this(
        DriverOrderValueCalculator.withDefaultFontFamily(text10Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text12Regular, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text12Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text14Regular, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text14Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text14Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text16Regular, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text16Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text16Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text18Regular, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text18Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(text18Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(header20Regular, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(header20Medium, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(header20Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(header24Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(header32Bold, defaultFontFamily),
        DriverOrderValueCalculator.withDefaultFontFamily(display48Bold, defaultFontFamily)
    )

    /** The style of a screen's title (the update screen's heading). */
    val title: TextStyle get() = header24Bold

    /** The style of a screen's body text. */
    val body: TextStyle get() = text16Regular

    /** The style of a button's label. */
    val buttonText: TextStyle get() = text16Medium

    /** The style of a small label (the price gradient's prices). */
    val label: TextStyle get() = text14Regular

    /** The bold form of label (the price gradient's marker). */
    val labelBold: TextStyle get() = text14Bold
}
