package dimens

import androidx.compose.ui.unit.dp

/** Medium icon size; also the minimum height of a chip. */
val IconSizeMedium = 32.dp

/** Medium spacing; a chip's horizontal padding. */
val SpacingMedium = 8.dp

/** Small spacing; the padding beside a chip's text. */
val SpacingSmall = 4.dp
