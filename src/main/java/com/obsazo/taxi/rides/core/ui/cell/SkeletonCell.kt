/*
 * Shows a loading placeholder by putting ShapeView blocks in the start, title and subtitle slots
 * of BaseCellLayout. Shape style, heights and the subtitle width fraction are kept in fields that
 * each ShapeView copies when it is created, and the setters also update shapes already present.
 * The constructor reads style attributes before the visibility flags, so shapes created by the
 * visibility setters already carry the configured style and sizes.
 */
package com.obsazo.taxi.rides.core.ui.cell

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.core.ui.common.ShapeView
import app.resources.DefaultAttrs
import app.resources.ResourceIds

class SkeletonCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.skeletonCellStyle,
    defStyleRes: Int = 0
) : BaseCellLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Style resource passed as defStyleRes to each new ShapeView.
     */
    private var shapeStyle: Int = 0

    /**
     * Heights in pixels used when the title and subtitle shapes are created.
     */
    private var titleShapeHeight: Int = 0
    private var subtitleShapeHeight: Int = 0

    /**
     * Width fraction for the subtitle shape, kept within 0..1 by its setter.
     */
    private var subtitlePercentWidth: Float = 0.5f

    init {
        context.withStyledAttributes(
            attrs,
            ResourceIds.SkeletonCell,
            defStyleAttr,
            defStyleRes
        ) {
            readLayoutAttributes(this)
        }
    }

    /**
     * An absent subtitlePercentWidth attribute yields 0f, which replaces the initial 0.5f.
     */
    private fun readStyleAttributes(typedArray: TypedArray) = with(typedArray) {
        setShapeStyle(getResourceId(ResourceIds.shapeStyle, 0))

        setTitleShapeHeight(getDimensionPixelSize(ResourceIds.titleShapeHeight, 0))
        setSubtitleShapeHeight(getDimensionPixelSize(ResourceIds.subtitleShapeHeight, 0))

        setSubtitlePercentWidth(getFloat(ResourceIds.subtitlePercentWidth, 0f))
    }

    private fun applyStyleAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(this)
    }

    /**
     * With no attributes set, only the title shape is shown: start false, title true, subtitle
     * false.
     */
    private fun readLayoutAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(this)

        setStartViewVisible(getBoolean(ResourceIds.startViewVisible, false))
        setTitleVisible(getBoolean(ResourceIds.titleVisible, true))
        setSubtitleVisible(getBoolean(ResourceIds.subtitleVisible, false))
    }

    /**
     * Reuses a ShapeView already in the start slot. Otherwise it creates one with shapeStyle and a
     * generated id; the also block runs only for the new view.
     */
    private fun ensureStartShapeView() = startView as? ShapeView ?: ShapeView(context, null, 0, shapeStyle)
        .also {
            it.id = View.generateViewId()
            setStartView(it)
        }

    /**
     * Width 0 lets ConstraintLayout size the title shape from its constraints, and the height is
     * taken from titleShapeHeight at creation.
     */
    private fun ensureTitleShapeView() =
        titleView as? ShapeView ?: ShapeView(context, null, 0, shapeStyle)
            .also {
                it.id = View.generateViewId()
                setTitleView(it, ConstraintLayout.LayoutParams(0, titleShapeHeight))
            }

    /**
     * Built like the title shape, with matchConstraintPercentWidth set from subtitlePercentWidth.
     */
    private fun ensureSubtitleShapeView() =
        subtitleView as? ShapeView ?: ShapeView(context, null, 0, shapeStyle)
            .also {
                it.id = View.generateViewId()
                setSubtitleView(
                    it,
                    ConstraintLayout.LayoutParams(0, subtitleShapeHeight).apply { matchConstraintPercentWidth = subtitlePercentWidth }
                )
            }

    /**
     * Restyles any slot that already holds a ShapeView. Shapes created later use the stored value.
     */
    fun setShapeStyle(style: Int) {
        if (shapeStyle == style) return

        shapeStyle = style
        (titleView as? ShapeView)?.setStyle(style)
        (subtitleView as? ShapeView)?.setStyle(style)
        (startView as? ShapeView)?.setStyle(style)
    }

    /**
     * Hiding a slot that has no ShapeView returns early, so passing false never creates a view.
     */
    fun setStartViewVisible(visible: Boolean) {
        if (startView !is ShapeView && visible.not()) return

        ensureStartShapeView().isVisible = visible
    }

    /**
     * Re-reads only the style attributes and leaves visibility unchanged.
     */
    override fun setStyle(styleRes: Int) {
        super.setStyle(styleRes)

        context.withStyledAttributes(
            styleRes,
            ResourceIds.SkeletonCell
        ) {
            applyStyleAttributes(this)
        }
    }

    /**
     * Clamps before comparing, so 1.4 becomes 1 and -0.2 becomes 0. Assigning layoutParams back to
     * the view makes it request a layout with the changed fraction.
     */
    fun setSubtitlePercentWidth(percent: Float) {
        val normalizedPercent = percent.coerceIn(0f, 1f)
        if (subtitlePercentWidth == normalizedPercent) return

        subtitlePercentWidth = normalizedPercent
        subtitleView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = normalizedPercent
            layoutParams = layoutParams
        }
    }

    /**
     * Edits the existing subtitle view's params in place and reassigns them so the new height
     * takes effect.
     */
    fun setSubtitleShapeHeight(height: Int) {
        if (subtitleShapeHeight == height) return

        subtitleShapeHeight = height
        subtitleView?.apply {
            layoutParams = layoutParams.also { it.height = height }
        }
    }

    /**
     * Creates the shape only when showing it, then re-evaluates vertical centring from
     * hasHiddenTitleOrSubtitle.
     */
    fun setSubtitleVisible(visible: Boolean) {
        if (subtitleView !is ShapeView && visible.not()) return

        ensureSubtitleShapeView().isVisible = visible

        setCenterViewsVertically(hasHiddenTitleOrSubtitle())
    }

    /**
     * Same as setSubtitleShapeHeight, for the title shape.
     */
    fun setTitleShapeHeight(height: Int) {
        if (titleShapeHeight == height) return

        titleShapeHeight = height
        titleView?.apply {
            layoutParams = layoutParams.also { it.height = height }
        }
    }

    /**
     * Same as setSubtitleVisible, for the title slot.
     */
    fun setTitleVisible(visible: Boolean) {
        if (titleView !is ShapeView && visible.not()) return

        ensureTitleShapeView().isVisible = visible

        setCenterViewsVertically(hasHiddenTitleOrSubtitle())
    }
}
