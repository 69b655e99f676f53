package app.resources

import android.widget.TextView

/**
 * The text-appearance helper of TextViewStyles.kt in the form its callers use, with the view as
 * the first argument.
 */
object TextViewStyles {
    @JvmStatic
    fun applyTextAppearance(view: TextView, textStyle: Int) = view.applyTextAppearance(textStyle)
}
