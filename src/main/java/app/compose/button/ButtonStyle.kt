package app.compose.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.loader.LoaderStyle

/**
 * Holds everything Button reads from a style. pressedBackgroundColor replaces backgroundColor only
 * while pressed.
 */
@Immutable
data class ButtonStyle(
    val backgroundColor: Color,
    val pressedBackgroundColor: Color,
    val textAndIconColor: Color,
    val loaderStyle: LoaderStyle,
    val textStyle: TextStyle,
    val iconStyle: IconStyle,
    val buttonSizeStyle: ButtonSizeStyle,
    val shape: Shape,
)
