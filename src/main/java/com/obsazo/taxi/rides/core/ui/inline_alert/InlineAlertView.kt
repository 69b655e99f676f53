/*
 * Builds a styled alert row inside a ConstraintLayout: an optional start icon, HTML-formatted
 * text, an end view that is a close button, an action button or nothing, and a loading skeleton.
 * Its child views come from SkeletonBinding, inflated into this layout and reached through the
 * private extension properties at the bottom. Attributes go from a TypedArray through
 * applyAttributes into the same public setters callers use, both at construction and from
 * setStyle. Click handling is wired once in init to nullable listener fields, and padding is
 * routed to guidelines instead of the view's own padding.
 */
package com.obsazo.taxi.rides.core.ui.inline_alert

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding5.SkeletonBinding
import designsystem.R
import app.resources.applyTextAppearance
import app.ui.applyStyle
import app.ui.getDimensionPixelSizeOrNull
import app.ui.getIntOrNull

/**
 * Простое информационное сообщение.
 */
class InlineAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.inline_alert_style,
    styleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, styleRes) {

    /**
     * Inflated with this view as parent, so the binding's views become children of the alert; it
     * must be initialized before the init block, which reads it.
     */
    private val binding = SkeletonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The buttons always forward clicks to these fields, so listeners can be replaced at any time,
     * and null makes a click do nothing.
     */
    private var closeClickListener: (() -> Unit)? = null
    private var buttonClickListener: (() -> Unit)? = null

    init {
        // Values come from the XML attrs, then the defStyleAttr theme attribute, then styleRes;
        // the array is recycled right after use.
        context.obtainStyledAttributes(attrs, R.styleable.InlineAlert, defStyleAttr, styleRes).run {
            applyAttributes(this)
            recycle()
        }
        binding.uiInlineAlertButtonClose.setOnClickListener { closeClickListener?.invoke() }
        binding.uiInlineAlertButton.setOnClickListener { buttonClickListener?.invoke() }
        // Clips children to the background's outline, so content follows the shape set by
        // setShapeAppearance.
        clipToOutline = true
    }

    fun setStartIcon(drawable: Drawable?) = binding.run {
        // A null drawable makes the icon view GONE, so it takes no space instead of leaving an
        // empty gap.
        uiInlineAlertImageviewIcon.isVisible = drawable != null
        uiInlineAlertImageviewIcon.setImageDrawable(drawable)
    }

    fun setStartIcon(@DrawableRes iconId: Int) = binding.run {
        // Resource id 0 hides the icon, and setImageResource(0) also clears any previous image.
        uiInlineAlertImageviewIcon.isVisible = iconId != 0
        uiInlineAlertImageviewIcon.setImageResource(iconId)
    }

    private fun applyCommonAttributes(array: TypedArray) {
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_minHeight)?.let { minHeight = it }
        // An absent shape yields 0, which setShapeAppearance ignores.
        array.getResourceId(R.styleable.InlineAlert_shapeAppearance, 0).let { shapeAppearance ->
            setShapeAppearance(shapeAppearance)
        }
        array.getColorStateList(R.styleable.InlineAlert_backgroundTint)?.let { backgroundTintList = it }
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_paddingStart)?.let { setPaddingStart(it) }
        // One value feeds both vertical sides; for example, 12px puts both the top and the bottom
        // guideline at 12px.
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_paddingVertical)?.let {
            setPaddingTop(it)
            setPaddingBottom(it)
        }
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_paddingEnd)?.let { setPaddingEnd(it) }
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_gapIconText)?.let { setGapIconText(it) }
        array.getDimensionPixelSizeOrNull(R.styleable.InlineAlert_gapTextButton)?.let { setGapTextButton(it) }
        // The hasValue check keeps an absent attribute from turning the skeleton off through the
        // false default.
        if (array.hasValue(R.styleable.InlineAlert_loading)) {
            setLoading(array.getBoolean(R.styleable.InlineAlert_loading, false))
        }
    }

    private fun applyButtonAttributes(array: TypedArray) {
        // The integer is an EndViewType ordinal: 0 is NONE and 4 is BUTTON_VERTICAL. Any value
        // outside 0..4 throws ArrayIndexOutOfBoundsException.
        array.getIntOrNull(R.styleable.InlineAlert_endViewType)?.let { setEndViewType(EndViewType.values()[it]) }
        array.getResourceId(R.styleable.InlineAlert_buttonStyle, 0).let { setButtonStyle(it) }
        // Checked with hasValue, so an absent attribute keeps the current label instead of
        // clearing it with null.
        if (array.hasValue(R.styleable.InlineAlert_buttonText)) {
            setButtonText(array.getString(R.styleable.InlineAlert_buttonText))
        }
        array.getColorStateList(R.styleable.InlineAlert_closeTint)?.let { setCloseTint(it) }
    }

    private fun applyStartIconAttributes(array: TypedArray) {
        // If the attribute is present but resolves to no drawable, getDrawable returns null and
        // setStartIcon hides the icon.
        if (array.hasValue(R.styleable.InlineAlert_startIcon)) {
            array.getDrawable(R.styleable.InlineAlert_startIcon).let { setStartIcon(it) }
        }
        array.getColorStateList(R.styleable.InlineAlert_startIconTint)?.let { setStartIconTint(it) }
    }

    /**
     * Common layout and background come first, then icon, text and end view. Each step skips
     * missing attributes, so reapplying a style changes only what that style declares.
     */
    private fun applyAttributes(array: TypedArray) {
        applyCommonAttributes(array)
        applyStartIconAttributes(array)
        applyTextAttributes(array)
        applyButtonAttributes(array)
    }

    private fun applyTextAttributes(array: TypedArray) {
        // Guarded like the button text, so an absent attribute keeps the current text rather than
        // clearing it.
        if (array.hasValue(R.styleable.InlineAlert_text)) {
            array.getString(R.styleable.InlineAlert_text).let { setText(it) }
        }
        array.getResourceId(
            R.styleable.InlineAlert_textAppearance,
            0
        ).let { setTextAppearance(it) }
        array.getColorStateList(R.styleable.InlineAlert_textColor)?.let { setTextColor(it) }
    }

    fun setButtonStyle(@StyleRes styleRes: Int) {
        // 0 means no style, and the button keeps its current look.
        if (styleRes != 0) {
            binding.uiInlineAlertButton.applyStyle(styleRes)
        }
    }

    fun setButtonText(text: String?) {
        binding.uiInlineAlertButton.text = text
    }

    fun setCloseTint(tintList: ColorStateList) = binding.run {
        uiInlineAlertButtonClose.iconTint = tintList
    }

    /**
     * Only the two end buttons' visibility and the Flow settings change. NONE and CLOSE keep
     * whatever wrap mode an earlier call set.
     */
    fun setEndViewType(type: EndViewType) = binding.run {
        when (type) {
            EndViewType.NONE -> {
                uiInlineAlertButtonClose.isGone = true
                uiInlineAlertButton.isGone = true
            }
            EndViewType.CLOSE -> {
                uiInlineAlertButtonClose.isVisible = true
                uiInlineAlertButton.isGone = true
            }
            EndViewType.BUTTON -> {
                uiInlineAlertButtonClose.isGone = true
                uiInlineAlertButton.isVisible = true
                // WRAP_CHAIN with at most two elements per row lets two flow items share a row and
                // wrap when they do not fit.
                flow.setWrapMode(Flow.WRAP_CHAIN)
                flow.setMaxElementsWrap(2)
            }
            EndViewType.BUTTON_HORIZONTAL -> {
                uiInlineAlertButtonClose.isGone = true
                uiInlineAlertButton.isVisible = true
                // WRAP_NONE keeps all flow elements on a single row.
                flow.setWrapMode(Flow.WRAP_NONE)
                flow.setMaxElementsWrap(2)
            }
            EndViewType.BUTTON_VERTICAL -> {
                uiInlineAlertButtonClose.isGone = true
                uiInlineAlertButton.isVisible = true
                // One element per row places each flow item on its own row.
                flow.setWrapMode(Flow.WRAP_CHAIN)
                flow.setMaxElementsWrap(1)
            }
        }
    }

    fun setGapIconText(@Px gap: Int) = binding.run {
        // The gap is a margin on the Flow helper, start margin here and end margin in
        // setGapTextButton; updateLayoutParams requests a new layout.
        flow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = gap
        }
    }

    fun setGapTextButton(@Px gap: Int) = binding.run {
        flow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = gap
        }
    }

    fun setLoading(loading: Boolean) = binding.run {
        // Only the skeleton's visibility changes; the icon, text and buttons stay as they are.
        uiInlineAlertSkeleton.isVisible = loading
    }

    fun setOnButtonClickListener(onClick: (() -> Unit)?) {
        buttonClickListener = onClick
    }

    fun setOnCloseClickListener(onClick: (() -> Unit)?) {
        closeClickListener = onClick
    }

    // Отступы задаются через гайдлайны, а не через padding самой вью.
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = binding.run {
        // Each side maps to one guideline offset. Left and top set the begin offsets of
        // endGuideline and bottomGuideline, and right and bottom set the end offsets of
        // topGuideline and startGuideline. The single-side setters below use the same mapping, and
        // super.setPadding is never called.
        endGuideline.setGuidelineBegin(left)
        bottomGuideline.setGuidelineBegin(top)
        topGuideline.setGuidelineEnd(right)
        startGuideline.setGuidelineEnd(bottom)
    }

    fun setPaddingBottom(bottom: Int) = binding.run {
        startGuideline.setGuidelineEnd(bottom)
    }

    fun setPaddingEnd(end: Int) = binding.run {
        topGuideline.setGuidelineEnd(end)
    }

    fun setPaddingStart(start: Int) = binding.run {
        endGuideline.setGuidelineBegin(start)
    }

    fun setPaddingTop(top: Int) = binding.run {
        bottomGuideline.setGuidelineBegin(top)
    }

    fun setShapeAppearance(@StyleRes shapeAppearanceResId: Int) {
        // A non-zero style becomes a MaterialShapeDrawable that replaces the whole background; 0
        // leaves the background untouched.
        if (shapeAppearanceResId != 0) {
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                context,
                shapeAppearanceResId,
                0
            ).build()
            background = MaterialShapeDrawable(shapeAppearanceModel)
        }
    }

    fun setStartIconTint(tintList: ColorStateList) {
        binding.uiInlineAlertImageviewIcon.imageTintList = tintList
    }

    fun setStyle(resId: Int) {
        if (resId != 0) {
            // Values are read straight from the style resource, without XML attributes or the
            // theme default, and reapplied through applyAttributes.
            context.obtainStyledAttributes(resId, R.styleable.InlineAlert).run {
                applyAttributes(this)
                recycle()
            }
        }
    }

    fun setText(text: String?) {
        // Null becomes empty text, and the string is parsed as HTML in legacy mode, so tags such
        // as b become spans.
        val spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.uiInlineAlertTextview.text = spanned
        // The second text view gets the same spanned text, and setTextAppearance styles both, so
        // their content and metrics match.
        binding.uiInlineAlertTextviewInvisible.text = spanned
    }

    fun setTextAppearance(@StyleRes id: Int) {
        if (id != 0) {
            binding.uiInlineAlertTextview.applyTextAppearance(id)
            binding.uiInlineAlertTextviewInvisible.applyTextAppearance(id)
        }
    }

    fun setTextColor(textColor: ColorStateList) {
        // Only the first text view is recolored; the second keeps its own color.
        binding.uiInlineAlertTextview.setTextColor(textColor)
    }

    /**
     * Тип вью с действием.
     */
    enum class EndViewType {
        /**
         * Declaration order gives the ordinals read from the endViewType attribute, so reordering
         * changes which XML value selects which type.
         */
        NONE,
        CLOSE,
        BUTTON,
        BUTTON_HORIZONTAL,
        BUTTON_VERTICAL,
    }
}

// The inline alert's views as SkeletonBinding (ride_card_skeleton) binds them: the close button first, then the action button.
private val SkeletonBinding.uiInlineAlertButtonClose get() = firstButton
private val SkeletonBinding.uiInlineAlertButton get() = secondButton
private val SkeletonBinding.uiInlineAlertImageviewIcon get() = iconView
private val SkeletonBinding.uiInlineAlertSkeleton get() = skeleton
private val SkeletonBinding.uiInlineAlertTextview get() = titleView
/**
 * This second text view mirrors the alert text in setText and setTextAppearance.
 */
private val SkeletonBinding.uiInlineAlertTextviewInvisible get() = subtitleView
