/*
 * Renders a button by turning a ButtonStyle into concrete parameters and handing them, with the
 * caller's click handler, content and flags, to BaseButton. The style supplies the colors, shape,
 * text style, icon sizing, loader style and minimum size. The interaction source is observed here
 * to detect presses and is also passed on to BaseButton, so both use the same source.
 */
package app.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * buttonStyle has no default, so every call must supply one; when the caller gives no elevation
 * the button is flat, and the content padding falls back to the Material default.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    buttonStyle: ButtonStyle,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    label: String? = null,
    count: Int? = null,
    icon: Int? = null,
    isLoading: Boolean = false,
) {
    // Collected as state, so each press or release recomposes Button and switches the container
    // color.
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = if (isPressed) buttonStyle.pressedBackgroundColor else buttonStyle.backgroundColor

    // Minimum height and width come from the style and are chained after the caller's modifier.
    BaseButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = buttonStyle.buttonSizeStyle.minHeight)
            .widthIn(min = buttonStyle.buttonSizeStyle.minWidth),
        enabled = enabled,
        interactionSource = interactionSource,
        // Without an explicit elevation the button stays flat in every state
        elevation = elevation ?: ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = buttonStyle.shape,
        border = border,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        contentPadding = contentPadding,
        label = label,
        labelStyle = buttonStyle.textStyle,
        count = count,
        icon = icon,
        iconPadding = buttonStyle.iconStyle.iconPadding,
        iconSize = buttonStyle.iconStyle.iconSize,
        textAndIconColor = buttonStyle.textAndIconColor,
        isLoading = isLoading,
        loaderStyle = buttonStyle.loaderStyle,
        loader = {},
    )
}
