/*
 * Holds every size, color and text setting a Chip reads, with defaults from shared dimension
 * values and unspecified colors. Equality covers all ten properties, so two styles built with the
 * same arguments compare equal and hash alike; the ambient default comes from LocalChipStyle.
 */
package ui.chip

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dimens.IconSizeMedium
import dimens.SpacingMedium
import dimens.SpacingSmall

/**
 * ✅ Стиль для [Chip]
 */
@Immutable
class ChipStyle(
	val isCheckable: Boolean = false,
	val cornerRadiusPercent: Int = 50,
	val minHeight: Dp = IconSizeMedium,
	val chipPaddingHorizontal: Dp = SpacingMedium,
	val textPaddingHorizontal: Dp = SpacingSmall,
	val textStyle: TextStyle = TextStyle.Default,
	val backgroundColor: Color = Color.Unspecified,
	val backgroundColorChecked: Color = Color.Unspecified,
	val textColor: Color = Color.Unspecified,
	val textColorChecked: Color = Color.Unspecified,
) {
	/**
	 * Compares each constructor property in turn and stops at the first difference; a new property
	 * must be added here, in hashCode and in toString.
	 */
	override fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is ChipStyle -> false
		isCheckable != other.isCheckable -> false
		cornerRadiusPercent != other.cornerRadiusPercent -> false
		minHeight != other.minHeight -> false
		chipPaddingHorizontal != other.chipPaddingHorizontal -> false
		textPaddingHorizontal != other.textPaddingHorizontal -> false
		textStyle != other.textStyle -> false
		backgroundColor != other.backgroundColor -> false
		backgroundColorChecked != other.backgroundColorChecked -> false
		textColor != other.textColor -> false
		textColorChecked != other.textColorChecked -> false
		else -> true
	}

	/**
	 * Folds each property with the multiplier 31 in the same order as equals, so equal styles give
	 * equal hashes.
	 */
	override fun hashCode(): Int {
		var result = isCheckable.hashCode()
		result = 31 * result + cornerRadiusPercent.hashCode()
		result = 31 * result + minHeight.hashCode()
		result = 31 * result + chipPaddingHorizontal.hashCode()
		result = 31 * result + textPaddingHorizontal.hashCode()
		result = 31 * result + textStyle.hashCode()
		result = 31 * result + backgroundColor.hashCode()
		result = 31 * result + backgroundColorChecked.hashCode()
		result = 31 * result + textColor.hashCode()
		result = 31 * result + textColorChecked.hashCode()
		return result
	}

	/**
	 * Lists all ten properties in declaration order, in the same form a data class's toString
	 * would give.
	 */
	override fun toString(): String =
		"ChipStyle(" +
				"isCheckable=$isCheckable, " +
				"cornerRadiusPercent=$cornerRadiusPercent, " +
				"minHeight=$minHeight, " +
				"chipPaddingHorizontal=$chipPaddingHorizontal, " +
				"textPaddingHorizontal=$textPaddingHorizontal, " +
				"textStyle=$textStyle, " +
				"backgroundColor=$backgroundColor, " +
				"backgroundColorChecked=$backgroundColorChecked, " +
				"textColor=$textColor, " +
				"textColorChecked=$textColorChecked" +
				")"
}

/**
 * The style a [Chip] takes when none is passed; Chip provides its own style to its content.
 */
val LocalChipStyle = compositionLocalOf { ChipStyle() }
