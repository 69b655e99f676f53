/*
 * Wraps the Material 3 Button, passing its styling parameters through unchanged and deciding only
 * the content of its row. When loading, the caller's loader slot is drawn after the built-in
 * Loader rather than in place of it.
 */
package app.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.loader.Loader
import app.ui.loader.LoaderStyle

/**
 * The material button that Button styles: while loading it shows the loader in place of the
 * content; otherwise the icon, the label and the count, all in textAndIconColor.
 */
@Composable
fun BaseButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    elevation: ButtonElevation?,
    shape: Shape,
    border: BorderStroke?,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    label: String?,
    labelStyle: TextStyle,
    count: Int?,
    icon: Int?,
    iconPadding: Dp,
    iconSize: Dp,
    textAndIconColor: Color,
    isLoading: Boolean,
    loaderStyle: LoaderStyle,
    loader: @Composable () -> Unit,
) {
    // The arguments are positional, so their order must follow Button's own parameter list:
    // onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
    // interactionSource.
    androidx.compose.material3.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource) {
        if (isLoading) {
            Loader(style = loaderStyle)
            loader()
        } else {
            // The icon has a null content description, so accessibility services skip it. Its tint
            // recolours it to match the text.
            icon?.let { Icon(painterResource(it), null, Modifier.size(iconSize), tint = textAndIconColor) }
            // The gap appears only when both an icon and a label are present, so a lone icon or
            // lone label has no stray space.
            if (icon != null && label != null) Spacer(Modifier.width(iconPadding))
            label?.let { Text(it, color = textAndIconColor, style = labelStyle) }
            // A leading space separates the count from the label: label "Orders" with count 3
            // renders as "Orders 3". A count without a label still keeps that space.
            count?.let { Text(" $it", color = textAndIconColor, style = labelStyle) }
        }
    }
}
