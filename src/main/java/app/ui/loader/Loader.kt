/*
 * Draws an endless spinner: a gradient arc that makes a full turn every 1332 ms at constant speed.
 * Loader unpacks a LoaderStyle, and LoaderImpl derives the stroke, brush and arc angles,
 * remembering each so it is rebuilt only when its inputs change. drawLoaderArc paints the arc
 * inset by half the stroke, leaving a gap so the two round caps just meet.
 */
package app.ui.loader

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Loader(modifier: Modifier = Modifier, style: LoaderStyle = LoaderDefault.INSTANCE.getLoaderBrandXL(currentComposer, 0)) {
    LoaderImpl(
        modifier = modifier,
        size = style.size,
        strokeWidth = style.strokeWidth,
        startColor = style.startColor,
        endColor = style.endColor
    )
}

@Composable
private fun LoaderImpl(
    modifier: Modifier,
    size: Dp,
    strokeWidth: Dp,
    startColor: Color,
    endColor: Color
) {
    // Stroke needs pixels; the gap maths stays in dp because it is a ratio.
    val strokePx = with(LocalDensity.current) {
        strokeWidth.toPx()
    }
    val gradientStroke = remember(strokePx) {
        Stroke(width = strokePx, cap = StrokeCap.Round, join = StrokeJoin.Round)
    }
    val gradientColors = remember(startColor, endColor) { listOf(startColor, endColor) }
    val gradientBrush = remember(gradientColors) {
        Brush.sweepGradient(gradientColors)
    }
    val halfStrokeWidth = remember(strokeWidth) { strokeWidth.value / 2 }
    // Angle covered by half the stroke on the arc's radius, in degrees (360 / PI = 114.59156)
    val gapInDegrees = remember(halfStrokeWidth) { halfStrokeWidth * 114.59156f / (size - strokeWidth).value }
    // Example: size 48dp and stroke 4dp give gap = 2 × 114.59 / 44 ≈ 5.21°, so sweep ≈ 349.58°;
    // each round cap covers about one gap, closing the space between the ends.
    val sweepAngleInDegrees = remember(gapInDegrees) { 360f - 2 * gapInDegrees }
    // Insetting by half the stroke keeps the stroke's outer edge inside the canvas.
    val margin = remember(gradientStroke) { gradientStroke.width / 2 }

    val rotation = rememberInfiniteTransition()
    // 360° looks the same as 0°, so Restart loops without a visible jump.
    val angleInDegrees by rotation.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1332, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // progressSemantics exposes the view as indeterminate progress to accessibility services.
    Canvas(modifier = modifier.progressSemantics().size(size)) {
        rotate(degrees = angleInDegrees, pivot = center) {
            drawLoaderArc(gapInDegrees, sweepAngleInDegrees, gradientBrush, gradientStroke, margin)
        }
    }
}

private fun DrawScope.drawLoaderArc(
    startAngle: Float,
    sweepAngle: Float,
    brush: Brush,
    stroke: Stroke,
    margin: Float
) {
    // Only the width is used, which relies on the canvas being square from size(size).
    val arcSize = size.width - 2 * margin
    drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(margin, margin),
        size = Size(arcSize, arcSize),
        style = stroke
    )
}
