@file:JvmName("Dimens")

package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Minimum height of a large (L) button. */
@get:JvmName("getButtonHeightL")
val buttonHeightL: Dp = 56.dp

/** Corner radius of a large (L) button. */
@get:JvmName("getButtonCornerRadiusL")
val buttonCornerRadiusL: Dp = 12.dp

/** Size of the icon in a large (L) button. */
@get:JvmName("getIconSizeL")
val iconSizeL: Dp = 24.dp

/** Space between the icon and the label in a large (L) button. */
@get:JvmName("getIconPaddingL")
val iconPaddingL: Dp = 8.dp
