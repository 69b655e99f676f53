/*
 * Styles a text view as a centered, rounded chip with a 2 dp outline. Its stroke, fill and text
 * colors are color state lists, so they follow the view's selected and activated states. The
 * initial selected and error states are read from XML attributes after this styling is applied.
 */
package com.obsazo.taxi.rides.core.common.view

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.common.DimensionUtils
import app.resources.AlertStyle
import app.result.BottomSheetScrollViewAttrs
import app.result.ColorRes
import app.shape.ShapeAppearanceDrawable
import app.ui.ThemeUtils

class ReviewChipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defAttr) {

    init {
        val shapeAppearance = ShapeAppearanceModel.builder(context, AlertStyle.chipShapeAppearance, 0).build()
        val drawable = ShapeAppearanceDrawable(shapeAppearance)
        drawable.strokeWidth(DimensionUtils.dpToPxSystem(2).toFloat())
        drawable.strokeColorList(ThemeUtils.getColorStateListCompat(context, ColorRes.reviewChipStroke))
        drawable.fillColorList(ThemeUtils.getColorStateListCompat(context, ColorRes.reviewChipBackground))
        background = drawable
        gravity = Gravity.CENTER
        setTextColor(ThemeUtils.getColorStateListCompat(context, ColorRes.reviewChipText))

        val typedArray = context.obtainStyledAttributes(attributeSet, BottomSheetScrollViewAttrs.ReviewChipView, defAttr, 0)
        isSelected = typedArray.getBoolean(BottomSheetScrollViewAttrs.ReviewChipView_selected, false)
        setError(typedArray.getBoolean(BottomSheetScrollViewAttrs.ReviewChipView_error, false))
        typedArray.recycle()
    }

    /**
     * Left empty so that the activated state, which the chip uses as its error flag, changes only
     * through setError, which calls the superclass setter.
     */
    override fun setActivated(activated: Boolean) {
    }

    fun setError(value: Boolean) {
        super.setActivated(value)
    }
}
