package buttons

import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton

/**
 * Colours a button for a status (success, danger, light, error): its text colour and background
 * tint are read from the status style [styleRes]; what the style leaves out stays as it was.
 */
fun MaterialButton.applyStatusColor(@StyleRes styleRes: Int) {
    // obtainStyledAttributes wants the attributes in ascending id order: textColor < backgroundTint.
    val attributes = context.obtainStyledAttributes(
        styleRes,
        intArrayOf(android.R.attr.textColor, android.R.attr.backgroundTint),
    )
    try {
        attributes.getColorStateList(0)?.let(::setTextColor)
        attributes.getColorStateList(1)?.let { backgroundTintList = it }
    } finally {
        attributes.recycle()
    }
}
