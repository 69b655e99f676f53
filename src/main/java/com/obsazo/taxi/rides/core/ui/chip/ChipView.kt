/*
 * A Material Chip whose chip, close and checked icons are shown exactly when the matching drawable
 * is non-null; this is checked at construction and after each icon setter. It also keeps the
 * requested text start and end padding and applies it only while the text is not blank. For null
 * or blank text both paddings become 0, and the stored values return once text comes back.
 */
package com.obsazo.taxi.rides.core.ui.chip

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import theme.ButtonDefaults

open class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ButtonDefaults.chipViewStyle
) : Chip(context, attrs, defStyleAttr) {

    /**
     * The requested paddings, kept apart from the values applied to the drawable, which stay 0
     * while the text is blank.
     */
    private var textStartPadding = 0f
    private var textEndPadding = 0f

    init {
        isChipIconVisible = chipIcon != null
        isCloseIconVisible = closeIcon != null
        isCheckedIconVisible = checkedIcon != null
    }

    private fun updateTextPadding() {
        // The super setters change only the applied padding; calling the overrides here would
        // store 0 over the requested value and recurse.
        if (!text.isNullOrBlank()) {
            super.setTextStartPadding(textStartPadding)
            super.setTextEndPadding(textEndPadding)
        } else {
            super.setTextStartPadding(0f)
            super.setTextEndPadding(0f)
        }
    }

    override fun setCheckedIcon(checkedIcon: Drawable?) {
        super.setCheckedIcon(checkedIcon)
        isCheckedIconVisible = checkedIcon != null
    }

    override fun setCheckedIconResource(id: Int) {
        super.setCheckedIconResource(id)
        isCheckedIconVisible = checkedIcon != null
    }

    /**
     * A new drawable brings its own paddings, so they become the requested values.
     */
    override fun setChipDrawable(drawable: ChipDrawable) {
        super.setChipDrawable(drawable)

        textStartPadding = getTextStartPadding()
        textEndPadding = getTextEndPadding()
    }

    override fun setChipIcon(chipIcon: Drawable?) {
        super.setChipIcon(chipIcon)
        isChipIconVisible = chipIcon != null
    }

    override fun setChipIconResource(id: Int) {
        super.setChipIconResource(id)
        isChipIconVisible = chipIcon != null
    }

    override fun setCloseIcon(closeIcon: Drawable?) {
        super.setCloseIcon(closeIcon)
        isCloseIconVisible = closeIcon != null
    }

    override fun setCloseIconResource(id: Int) {
        super.setCloseIconResource(id)
        isCloseIconVisible = closeIcon != null
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        updateTextPadding()
    }

    override fun setTextEndPadding(textEndPadding: Float) {
        super.setTextEndPadding(textEndPadding)
        this.textEndPadding = textEndPadding
        updateTextPadding()
    }

    /**
     * The base class resolves the resource, and the resulting value is read back and stored as the
     * requested padding.
     */
    override fun setTextEndPaddingResource(id: Int) {
        super.setTextEndPaddingResource(id)
        textEndPadding = getTextEndPadding()
        updateTextPadding()
    }

    override fun setTextStartPadding(textStartPadding: Float) {
        super.setTextStartPadding(textStartPadding)
        this.textStartPadding = textStartPadding
        updateTextPadding()
    }

    override fun setTextStartPaddingResource(id: Int) {
        super.setTextStartPaddingResource(id)
        textStartPadding = getTextStartPadding()
        updateTextPadding()
    }
}
