/*
 * Colors a button for its enabled or disabled state: each branch sets background tint and text
 * color from the matching resource set, and for a MaterialButton also icon tint and ripple.
 */
package app.resources

import androidx.core.view.ViewCompat
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

internal fun Button.applyButtonColors(isEnabled: Boolean) {
    if (isEnabled) {
        // A plain Button stops after background and text color, because the as? casts below only
        // act on a MaterialButton.
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, ColorIds.buttonBackground))
        setTextColor(ContextCompat.getColorStateList(context, ColorIds.buttonContent))
        (this as? MaterialButton)?.setIconTintResource(ColorIds.buttonContent)
        (this as? MaterialButton)?.setRippleColorResource(ColorIds.buttonRipple)
    } else {
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, ColorIds.buttonBackgroundDisabled))
        setTextColor(ContextCompat.getColorStateList(context, ColorIds.buttonContentDisabled))
        (this as? MaterialButton)?.setIconTintResource(ColorIds.buttonContentDisabled)
        // Disabled buttons show no ripple
        (this as? MaterialButton)?.rippleColor = null
    }
}
