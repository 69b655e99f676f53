/*
 * Draws a rounded, clickable label for one model value and reports that value back on click.
 * Colors come from the given style, which defaults to the ambient LocalChipStyle and is provided
 * again to the chip's content.
 */
package ui.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

@Composable
fun <TModel : Any> Chip(
	id: TModel,
	text: String,
	modifier: Modifier = Modifier,
	isSelected: Boolean = false,
	onClick: (TModel) -> Unit = {},
	style: ChipStyle = LocalChipStyle.current,
) {
	CompositionLocalProvider(
		LocalChipStyle provides style
	) {
		// Selection changes colors only when the style is checkable; with isCheckable false,
		// isSelected has no visible effect.
		val backgroundColor = if (style.isCheckable && isSelected) {
			style.backgroundColorChecked
		} else {
			style.backgroundColor
		}
		val textColor = if (style.isCheckable && isSelected) {
			style.textColorChecked
		} else {
			style.textColor
		}
		Box(
			contentAlignment = Alignment.Center,
			modifier = modifier
				.clip(
					shape = RoundedCornerShape(percent = style.cornerRadiusPercent),
				)
				.clickable {
					// Passes the chip's id, not its text, so callers can tell chips apart even
					// when labels repeat.
					onClick(id)
				}
				.background(backgroundColor)
				.heightIn(min = style.minHeight)
				.padding(
					horizontal = style.chipPaddingHorizontal,
				)
		) {
			Text(
				text = text,
				style = style.textStyle,
				color = textColor,
				modifier = Modifier.padding(
					horizontal = style.textPaddingHorizontal,
				)
			)
		}
	}
}
