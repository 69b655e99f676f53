/*
 * Shows a content-less view whose background is a ShapeAppearanceDrawable built from the shape
 * appearance attributes, filled and stroked from the ShapeView attributes. Every setter first
 * checks that the background is still that drawable and does nothing if it has been replaced.
 * setStyle re-reads a style resource and applies its shape, colours and stroke width through the
 * same paths as construction.
 */
package com.obsazo.taxi.rides.core.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import resources.R
import com.google.android.material.shape.ShapeAppearanceModel
import app.shape.ShapeAppearanceDrawable

class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.ShapeView
) : View(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // The default style resource lets ShapeView style values apply when the layout sets none;
        // the array stays open until applyAttributes has read it.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ShapeView, defStyleAttr, defStyleRes
        )

        // shape appearance
        val shapeAppearanceModel =
            ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes)
                .build()

        // Must come before applyAttributes, because each setter returns early unless the
        // background is a ShapeAppearanceDrawable.
        background = ShapeAppearanceDrawable(shapeAppearanceModel)

        applyAttributes(a)

        a.recycle()
    }

    fun setShapeAppearance(resId: Int) {
        // Zero means no shape resource, so the current model is kept.
        if (resId != 0) {
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                context,
                resId,
                0
            ).build()

            setShapeAppearance(shapeAppearanceModel)
        }
    }

    fun setShapeAppearance(model: ShapeAppearanceModel) {
        val drawable = background as? ShapeAppearanceDrawable ?: return
        drawable.setShapeAppearanceModel(model)
    }

    /**
     * Missing colours pass null and a missing width passes 0f, so a style without these attributes
     * resets them instead of keeping the old values.
     */
    private fun applyAttributes(a: TypedArray) {
        setFillColor(
            a.getColorStateList(
                R.styleable.ShapeView_fillColor
            )
        )
        setStrokeColor(
            a.getColorStateList(
                R.styleable.ShapeView_strokeColor
            )
        )
        setStrokeWidth(
            a.getDimension(
                R.styleable.ShapeView_strokeWidth, 0f
            )
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The wanted size is only the suggested minimum, so an EXACTLY spec wins and AT_MOST caps
        // it; for example, a minimum of 0 under AT_MOST 200 measures 0.
        val width = resolveSizeAndState(suggestedMinimumWidth, widthMeasureSpec, 0)
        val height = resolveSizeAndState(suggestedMinimumHeight, heightMeasureSpec, 0)
        setMeasuredDimension(width, height)
    }

    fun setFillColor(color: ColorStateList?) {
        val drawable = background as? ShapeAppearanceDrawable ?: return
        drawable.fillColorList(color)
        // Syncs the new state list to the view's current drawable state so the right colour shows
        // now, not at the next state change.
        if (drawable.isStateful) drawable.state = drawableState
    }

    fun setStrokeColor(color: ColorStateList?) {
        val drawable = background as? ShapeAppearanceDrawable ?: return
        drawable.strokeColorList(color)
        if (drawable.isStateful) drawable.state = drawableState
    }

    fun setStrokeWidth(strokeWidth: Float) {
        val drawable = background as? ShapeAppearanceDrawable ?: return
        drawable.strokeWidth(strokeWidth)
    }

    fun setStyle(styleId: Int) {
        val a = context.obtainStyledAttributes(
            styleId,
            R.styleable.ShapeView
        )
        // An absent shapeAppearance yields 0, which leaves the current shape in place.
        setShapeAppearance(a.getResourceId(R.styleable.ShapeView_shapeAppearance, 0))
        applyAttributes(a)
        a.recycle()
    }
}
