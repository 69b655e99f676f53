package com.obsazo.taxi.rides.core.ui.badge

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.content.res.AppCompatResources
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.resources.TextViewStyles
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shape.ShapeAppearanceDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.max

/**
 * Badge widget based on AppCompatTextView.
 * Use it in layout to display short labels, status chips, counters, etc.
 *
 * The shape background, stroke, icons and shadow are configured through
 * the BadgeView styleable attributes or [setStyle].
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.defaultStyleAttr
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Must be declared before init, which reaches shadowRenderer through applyBaseAttributes and
     * setShadowStyle.
     */
    private val shadowRenderer = ShadowDrawable(context)

    /**
     * The shadow drawn behind the badge.
     */
    var shadowSpec: ShadowSpec
        get() = shadowRenderer.shadowSpec
        set(value) {
            if (shadowRenderer.shadowSpec == value) return
            shadowRenderer.shadowSpec = value
            invalidate()
        }

    /**
     * Shadow, background and text overlap, so alpha must be composited as one layer.
     */
    override fun hasOverlappingRendering(): Boolean = true

    init {
        val attrs = context.obtainStyledAttributes(
            attributeSet,
            ResourceIds.BadgeView,
            defStyleAttr,
            0
        )
        applyIconAttributes(attrs)

        attrs.recycle()

        // No outline, so elevation casts no platform shadow and nothing is clipped to an outline.
        // The only shadow is the one shadowRenderer draws in draw.
        outlineProvider = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? ViewGroup)?.apply {
            // The shadow extends past the badge bounds; only the direct parent is unclipped here.
            clipChildren = false
            clipToPadding = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so the new minimum only applies on the next measure pass. It
        // keeps a one-character badge at least as wide as it is tall; the equality check in
        // setMinWidth stops repeated work once the height settles.
        minWidth = measuredHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shadowRenderer.setSize(w, h)
    }

    /**
     * Sets icon tint using a resource ID that references ColorStateList.
     */
    fun setIconTint(@ColorRes resId: Int) {
        ResourcesCompat.getColorStateList(resources, resId, context.theme)?.let {
            setIconTint(it)
        }
    }

    /**
     * Sets the tint of the start and end icons.
     */
    fun setIconTint(tint: ColorStateList?) {
        TextViewCompat.setCompoundDrawableTintList(this, tint)
    }

    /**
     * Applies the shared badge attributes: size, paddings, shape, stroke, shadow and icons.
     */
    private fun applyBaseAttributes(attrs: TypedArray) {
        minWidth = attrs.getDimensionPixelSize(
            ResourceIds.attrMinWidth,
            -1
        )
        minHeight = attrs.getDimensionPixelSize(
            ResourceIds.attrMinHeight,
            -1
        )
        // Mirrors the values into the View minimums, because updatePadding uses the larger of the
        // two.
        minimumWidth = minWidth
        minimumHeight = minHeight
        // Attributes that are absent keep the current padding.
        setPaddingRelative(
            attrs.getDimensionPixelSize(
                ResourceIds.attrPaddingStart,
                paddingStart
            ),
            attrs.getDimensionPixelSize(
                ResourceIds.attrPaddingTop,
                paddingTop
            ),
            attrs.getDimensionPixelSize(
                ResourceIds.attrPaddingEnd,
                paddingEnd
            ),
            attrs.getDimensionPixelSize(
                ResourceIds.attrPaddingBottom,
                paddingBottom
            )
        )

        val shapeAppearance = attrs.getResourceId(
            ResourceIds.attrShapeAppearance,
            0
        )
        if (shapeAppearance != 0) {
            val shapeAppearanceModel = ShapeAppearanceModel
                .builder(context, shapeAppearance, 0).build()

            // An existing shape drawable is reused, keeping its fill and stroke. Any other
            // background is replaced.
            when (val background = background) {
                is ShapeAppearanceDrawable -> {
                    background.setShapeAppearanceModel(shapeAppearanceModel)
                }

                else -> {
                    ShapeAppearanceDrawable(shapeAppearanceModel).apply {
                        expandForStroke(true)
                    }.also { setBackground(it) }
                }
            }
        }

        // These setters only affect a ShapeAppearanceDrawable background, so they must run after
        // the shape is set up. Otherwise they do nothing.
        setFillColor(attrs.getColorStateList(ResourceIds.attrFillColor))
        setStrokeWidth(attrs.getDimension(ResourceIds.attrStrokeWidth, .0f))
        setStrokeColor(attrs.getColorStateList(ResourceIds.attrStrokeColor))
        setShadowStyle(attrs.getResourceId(ResourceIds.attrShadowStyle, 0))

        // Runs before the icons are set in applyIconAttributes, so they get these bounds.
        setIconSize(attrs.getDimensionPixelSize(ResourceIds.attrIconSize, 0))
        setIconPadding(attrs.getDimensionPixelSize(ResourceIds.attrIconPadding, 0))
        setIconTint(attrs.getColorStateList(ResourceIds.attrIconTint))
    }

    private fun applyTextAttributes(attrs: TypedArray) {
        // Text appearance and text color are read only through setStyle. The constructor applies
        // icons instead, and setStyle never sets icons.
        applyBaseAttributes(attrs)

        // Text appearance
        attrs.getResourceId(
            ResourceIds.attrTextAppearance,
            0
        ).takeIf { it != 0 }?.also {
            TextViewStyles.applyTextAppearance(this, it)
        }
        // Applied after the text appearance, so an explicit text color overrides it.
        attrs.getColorStateList(
            ResourceIds.attrTextColor
        )?.also { setTextColor(it) }
    }

    private fun applyIconAttributes(attrs: TypedArray) {
        // Start and end icons come after the base attributes, so iconSize and iconPadding are
        // already known.
        applyBaseAttributes(attrs)

        attrs.getDrawable(
            ResourceIds.attrStartIcon
        )?.also { setStartIcon(it) }
        attrs.getDrawable(
            ResourceIds.attrEndIcon
        )?.also { setEndIcon(it) }
    }

    /**
     * Uses the relative paddings and icon padding when there is text,
     * otherwise centers the icon horizontally within the minimum width.
     */
    private fun updatePadding() {
        when {
            // With blank text the icon is centred with equal horizontal padding, for example
            // (max(24, 24) - 16) / 2 = 4 on each side. The padding goes negative when iconSize
            // exceeds the minimum width. super.setPadding bypasses the override, so the stored
            // text-mode paddings survive.
            text.isNullOrBlank() -> (max(minimumWidth, minWidth) - iconSize)
                .div(2)
                .let { super.setPadding(it, paddingTop, it, paddingBottom) }
                .also { super.setCompoundDrawablePadding(0) }

            else -> super.setPaddingRelative(
                paddingStartValue,
                paddingTop,
                paddingEndValue,
                paddingBottom
            ).also { super.setCompoundDrawablePadding(iconPadding) }
        }
    }

    /**
     * Set a drawable to be shown at the start of the text.
     */
    fun setStartIcon(drawable: Drawable?) {
        // Index 2 is the end drawable; the opposite icon is kept.
        setCompoundDrawablesRelative(
            drawable,
            null,
            compoundDrawablesRelative[2],
            null
        )
    }

    /**
     * Set a drawable to be shown at the end of the text.
     */
    fun setEndIcon(drawable: Drawable?) {
        setCompoundDrawablesRelative(compoundDrawablesRelative[0], null, drawable, null)
    }

    /**
     * Set a drawable resource ID to be shown at the start of the text.
     */
    fun setStartIconResource(@DrawableRes value: Int) {
        // A zero resource ID clears the icon.
        setStartIcon(value.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(context, it) })
    }

    /**
     * Set a drawable resource ID to be shown at the end of the text.
     */
    fun setEndIconResource(@DrawableRes value: Int) {
        setEndIcon(value.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(context, it) })
    }

    /**
     * Start and end padding requested by callers. The applied horizontal padding can differ while
     * the text is blank, so these values are what text mode restores.
     */
    private var paddingStartValue = 0

    private var paddingEndValue = 0

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Left and right are mapped to start and end using the layout direction at the time of the
        // call.
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        paddingStartValue = when (isRtl) {
            true -> right
            else -> left
        }
        paddingEndValue = when (isRtl) {
            true -> left
            else -> right
        }

        super.setPadding(left, top, right, bottom)
        // May replace the horizontal padding just set when the text is blank.
        updatePadding()
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        paddingStartValue = start
        paddingEndValue = end

        super.setPaddingRelative(paddingStartValue, top, paddingEndValue, bottom)
        updatePadding()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // A change between blank and non-blank text switches the padding mode.
        updatePadding()
    }

    /**
     * Applies the badge attributes, text appearance and text color of the given style.
     */
    fun setStyle(@StyleRes resId: Int) {
        // Reads only the given style, with no defStyleAttr or theme defaults.
        val attrs = context.obtainStyledAttributes(resId, ResourceIds.BadgeView)
        applyTextAttributes(attrs)
        attrs.recycle()
    }

    /**
     * Fill color of the shape background.
     */
    fun setFillColor(fillColor: ColorStateList?) {
        (background as? ShapeAppearanceDrawable)?.apply {
            setFillColor(fillColor)
            // Applies the current view state at once, so a stateful color shows the right variant.
            if (isStateful) {
                state = drawableState
            }
        }
    }

    /**
     * Width of the shape border stroke.
     */
    fun setStrokeWidth(border: Float) {
        (background as? ShapeAppearanceDrawable)?.apply {
            setStrokeWidth(border)
        }
    }

    /**
     * Color of the shape border stroke.
     */
    fun setStrokeColor(strokeColor: ColorStateList?) {
        (background as? ShapeAppearanceDrawable)?.apply {
            setStrokeColor(strokeColor)
            if (isStateful) {
                state = drawableState
            }
        }
    }

    /**
     * Applies the icon size to the drawables; top and bottom drawables are dropped.
     */
    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        when {
            // Bounds are forced only for a positive size; otherwise the caller's bounds are kept.
            // setCompoundDrawables needs bounds already set.
            iconSize > 0 -> {
                left?.setBounds(0, 0, iconSize, iconSize)
                right?.setBounds(0, 0, iconSize, iconSize)
            }
        }
        super.setCompoundDrawables(left, null, right, null)
    }

    /**
     * Applies the icon size to the drawables; top and bottom drawables are dropped.
     */
    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        when {
            iconSize > 0 -> {
                start?.setBounds(0, 0, iconSize, iconSize)
                end?.setBounds(0, 0, iconSize, iconSize)
            }
        }
        super.setCompoundDrawablesRelative(start, null, end, null)
    }

    /**
     * Stores the icon padding; it is applied only while the badge has text.
     */
    override fun setCompoundDrawablePadding(pad: Int) {
        when {
            // The padding is stored rather than passed to super; updatePadding applies it only
            // when there is text.
            iconPadding == pad -> Unit
            else -> {
                iconPadding = pad
                updatePadding()
            }
        }
    }

    override fun setMinWidth(minPixels: Int) {
        when {
            minWidth == minPixels -> Unit
            else -> {
                super.setMinWidth(minPixels)
                updatePadding()
            }
        }
    }

    override fun setMinimumWidth(minWidth: Int) {
        when {
            minimumWidth == minWidth -> Unit
            else -> {
                super.setMinimumWidth(minWidth)
                updatePadding()
            }
        }
    }

    /**
     * Size of the start and end icons; non-positive keeps their intrinsic bounds.
     */
    private var iconSize: Int = 0

    fun setIconSize(size: Int) {
        when (iconSize) {
            size -> Unit
            else -> {
                iconSize = size

                // Reassigning the drawables makes the TextView re-measure. A non-positive size
                // restores the intrinsic bounds.
                compoundDrawablesRelative.let { (start, _, end, _) ->
                    when {
                        iconSize > 0 -> {
                            start?.setBounds(0, 0, iconSize, iconSize)
                            end?.setBounds(0, 0, iconSize, iconSize)
                            setCompoundDrawablesRelative(start, null, end, null)
                        }
                        else -> setCompoundDrawablesRelativeWithIntrinsicBounds(
                            start,
                            null,
                            end,
                            null,
                        )
                    }
                }

                updatePadding()
            }
        }
    }

    /**
     * Padding between the icons and the text.
     */
    private var iconPadding: Int = 0

    fun setIconPadding(padding: Int) {
        setCompoundDrawablePadding(padding)
    }

    /**
     * A predefined shadow style for the badge.
     */
    fun setShadowStyle(@StyleRes styleId: Int) {
        shadowRenderer.setShadowStyle(styleId)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Drawn first, so the shadow stays under the background and text.
        shadowRenderer.draw(canvas)

        super.draw(canvas)
    }
}
