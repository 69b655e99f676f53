/*
 * Draws a rounded bar filled with a five-colour horizontal gradient, spreads the given prices over
 * it as evenly spaced labels and, when a selected value is given, overlays a marker at that
 * value's position. PriceGradient turns the 0..1 fraction from calculateFraction into a horizontal
 * offset based on its measured width, and passes one stretch flag to the labels so both use the
 * same height rule. The marker is composed after the labels, so it is drawn over them.
 */
package ui.pricegradient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.R
import theme2.ClientOrderComponent as AppTheme

private val narrowWidthThreshold = 28.dp
private val outerPadding = 10.dp
private val indicatorInset = 4.dp
private val edgePadding = 2.dp
private val labelHeight = 24.dp
private val labelSpacing = 8.dp
private val labelTextSize = 22.sp

/** Основной блок ценового градиента с подписями цен и маркером выбранного значения. */
@Composable
fun PriceGradient(
    modifier: Modifier = Modifier,
    values: IntArray,
    selectedValue: Int? = null,
) {
    // Must stay the same length as gradientStops, because zip pairs the two lists by index and
    // drops any extra entries.
    val colorStops = listOf(
        colorResource(R.color.price_gradient_1),
        colorResource(R.color.price_gradient_2),
        colorResource(R.color.price_gradient_3),
        colorResource(R.color.price_gradient_4),
        colorResource(R.color.price_gradient_5),
    )

    // При крупном шрифте полоса растягивается по высоте вместо фиксированной.
    val scaledLabelSize = LocalDensity.current.fontScale * labelTextSize.value
    // With labelTextSize at 22, a font scale of 1.0 gives 22 and keeps the fixed heights. A scale
    // of 1.3 gives 28.6, which is above 28 and switches to filling the height.
    val stretchLabels = scaledLabelSize > narrowWidthThreshold.value

    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(outerPadding))
            .background(
                Brush.linearGradient(
                    *gradientStops.zip(colorStops).map { it.first to it.second }.toTypedArray(),
                ),
            )
            .padding(horizontal = indicatorInset, vertical = edgePadding)
            .heightIn(min = narrowWidthThreshold),
    ) {
        PriceGradientLabels(values = values, stretchLabels = stretchLabels)

        // The empty check protects calculateFraction, which reads values.first() and would throw
        // on an empty array.
        selectedValue?.let { value ->
            if (values.isNotEmpty()) {
                val fraction = calculateFraction(value, values)
                val widthConstraint = if (stretchLabels) Modifier.fillMaxHeight() else Modifier.height(
                    labelHeight
                )
                val positionedModifier = widthConstraint
                    .align(Alignment.CenterStart)

                val density = LocalDensity.current
                // maxWidth is already measured inside the padding. Removing both insets and the
                // 24dp marker width leaves the distance the marker's left edge can travel. For
                // maxWidth 232dp and fraction 0.5: 232 - 8 - 24 = 200, so offsetX = 4 + 100 =
                // 104dp.
                val containerWidthValue =
                    maxWidth.value - (indicatorInset.value * 2) - labelHeight.value
                val offsetX = indicatorInset.value + containerWidthValue * fraction

                PriceGradientIndicator(
                    modifier = positionedModifier
                        .offset(offsetX.dp)
                        .clip(RoundedCornerShape(labelSpacing))
                        .background(colorResource(R.color.price_gradient_indicator))
                        .width(labelHeight),
                )
            }
        }
    }
}

/**
 * Centres a single glyph inside the marker. The caller sets size, shape, colour and offset through
 * the modifier.
 */
@Composable
private fun PriceGradientIndicator(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "\u20BD",
            color = colorResource(R.color.price_gradient_indicator_text),
            style = AppTheme.typography.labelBold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PriceGradientLabels(values: IntArray, stretchLabels: Boolean) {
    // SpaceBetween pins the first label to the left edge and the last to the right, with equal
    // gaps between them, so label positions follow list index rather than price.
    Row(
        modifier = (if (stretchLabels) Modifier.fillMaxHeight() else Modifier.height(narrowWidthThreshold))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        values.forEach { value ->
            Text(
                text = value.toString(),
                color = colorResource(R.color.price_gradient_label),
                style = AppTheme.typography.label,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** Положение значения на шкале цен как доля от 0 до 1 с интерполяцией между соседними ценами. */
@Composable
private fun calculateFraction(value: Int, values: IntArray): Float {
    // The key compares the IntArray by reference, so a new array with the same contents recomputes
    // the fraction.
    return remember(value, values) {
        var fraction = 0.0f
        val first = values.first()
        // Values at or below the first price give 0, and values at or above the last give 1. A
        // single-element array therefore never reaches the loop or its division by size - 1.
        if (value > first) {
            val last = values.last()
            if (value < last) {
                // Expects prices in ascending order. If no adjacent pair matches or brackets the
                // value, fraction stays 0.
                for (i in 0 until values.size - 1) {
                    val current = values[i]
                    val next = values[i + 1]
                    when {
                        value == current -> {
                            fraction = i.toFloat() / (values.size - 1)
                            break
                        }
                        value == next -> {
                            fraction = (i + 1).toFloat() / (values.size - 1)
                            break
                        }
                        // Interpolation works by index. For values [100, 200, 400] and value 300,
                        // the ratio is 100 / 200 = 0.5 and the fraction is (1 + 0.5) / 2 = 0.75,
                        // which matches the spacing of evenly placed labels.
                        value in (current + 1) until next -> {
                            val ratio = (value - current).toFloat() / (next - current)
                            fraction = (i + ratio) / (values.size - 1)
                            break
                        }
                    }
                }
            } else {
                fraction = 1.0f
            }
        }
        fraction
    }
}

/**
 * Positions of the five colour stops along the bar. The changes between the first three colours
 * happen within the left 40 percent.
 */
private val gradientStops = floatArrayOf(0f, 0.15f, 0.40f, 0.70f, 1f)
