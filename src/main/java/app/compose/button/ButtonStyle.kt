/*
 * Bundles the visual choices Button needs: background colors for the idle and pressed states, one
 * color shared by text and icon, loader, text and icon styles, minimum size and shape. Button
 * reads all eight fields, picking the background by pressed state and forwarding the rest. The
 * static of factory gives Java callers one call taking the values in constructor order.
 */
package app.compose.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.ui.loader.LoaderStyle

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
) {
    companion object {
        /** For Java callers. */
        @JvmStatic
        @JvmName("of")
        fun of(
            backgroundColor: Color,
            pressedBackgroundColor: Color,
            textAndIconColor: Color,
            loaderStyle: LoaderStyle,
            textStyle: TextStyle,
            iconStyle: IconStyle,
            buttonSizeStyle: ButtonSizeStyle,
            shape: Shape,
        ): ButtonStyle = ButtonStyle(
            backgroundColor, pressedBackgroundColor, textAndIconColor, loaderStyle, textStyle, iconStyle, buttonSizeStyle, shape
        )
    }
}
