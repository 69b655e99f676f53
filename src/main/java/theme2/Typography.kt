package theme2

import androidx.compose.ui.text.TextStyle as F
import androidx.compose.ui.text.font.FontWeight as A_2
import androidx.compose.ui.text.font.FontFamily as k_2
import i1.l_2
import i1.p_2
import p1.v_2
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
        defaultFontFamily: k_2 = l_2.a(
            p_2.b(MapMarker.d, A_2.e.d()),
            p_2.b(MapMarker.c, A_2.e.c()),
            p_2.b(MapMarker.b, A_2.e.a())
        ),
        text10Medium: F = F(
            fontSize = v_2.d(10),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(14)
        ),
        text12Regular: F = F(
            fontSize = v_2.d(12),
            fontWeight = A_2.e.d(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(19)
        ),
        text12Medium: F = F(
            fontSize = v_2.d(12),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(16)
        ),
        text14Regular: F = F(
            fontSize = v_2.d(14),
            fontWeight = A_2.e.d(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(19)
        ),
        text14Medium: F = F(
            fontSize = v_2.d(14),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(19)
        ),
        text14Bold: F = F(
            fontSize = v_2.d(14),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(19)
        ),
        text16Regular: F = F(
            fontSize = v_2.d(16),
            fontWeight = A_2.e.d(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(22)
        ),
        text16Medium: F = F(
            fontSize = v_2.d(16),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(22)
        ),
        text16Bold: F = F(
            fontSize = v_2.d(16),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(22)
        ),
        text18Regular: F = F(
            fontSize = v_2.d(18),
            fontWeight = A_2.e.d(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(24)
        ),
        text18Medium: F = F(
            fontSize = v_2.d(18),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(24)
        ),
        text18Bold: F = F(
            fontSize = v_2.d(18),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(24)
        ),
        header20Regular: F = F(
            fontSize = v_2.d(20),
            fontWeight = A_2.e.d(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(27)
        ),
        header20Medium: F = F(
            fontSize = v_2.d(20),
            fontWeight = A_2.e.c(),
            letterSpacing = v_2.d(0),
            lineHeight = v_2.d(27)
        ),
        header20Bold: F = F(
            fontSize = v_2.d(20),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.b(-0.2),
            lineHeight = v_2.d(27)
        ),
        header24Bold: F = F(
            fontSize = v_2.d(24),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.b(-0.2),
            lineHeight = v_2.d(32)
        ),
        header32Bold: F = F(
            fontSize = v_2.d(32),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.b(-0.2),
            lineHeight = v_2.d(44)
        ),
        display48Bold: F = F(
            fontSize = v_2.d(48),
            fontWeight = A_2.e.a(),
            letterSpacing = v_2.b(-0.2),
            lineHeight = v_2.d(65)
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
}
