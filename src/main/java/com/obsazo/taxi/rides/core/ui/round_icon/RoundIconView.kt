/*
 * Shows one round image in one of three modes: a plain image, a padded icon, or short text drawn
 * by a TextDrawable, with a loading state held by a ViewLoaderController. Styled attributes are
 * read at construction and again by setStyle. Each content setter records the mode and then calls
 * refreshAppearance, which picks the tint, scale type, padding and drawable alpha for that mode.
 * Lifecycle, visibility, draw and saved-state callbacks are passed on to the loading controller.
 */
package com.obsazo.taxi.rides.core.ui.round_icon

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import app.resources.AlertStyle
import app.resources.DefaultAttrs
import app.resources.ResourceIds

import app.shape.TextDrawable

import app.view.loader.ViewLoaderController

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewOutlineProvider

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView

import java.util.Locale

open class RoundIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.roundIconViewStyle,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Mode {
        Image, Icon, Text
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the controller is created on first access on
     * whatever thread touches it.
     */
    private val loadingHelper: ViewLoaderController by lazy(LazyThreadSafetyMode.NONE) { createLoadingHelper() }
    private var iconPadding: Int = 0
    private var iconTintList: ColorStateList? = null
    private var imageTintList: ColorStateList? = null
    private var uppercase: Boolean = false
    /**
     * Inside this class these shadow View's width and height: they are the fixed sizes from the
     * attributes, zero when unset, and only onMeasure uses them.
     */
    private var width: Int = 0
    private var height: Int = 0
    var mode: Mode = Mode.Image
        private set
    /**
     * Maximum number of code points shown; zero or less means no limit. A change re-renders only
     * when the view is already in Text mode.
     */
    var textMaxLength: Int = 1
        set(value) {
            if (field != value) {
                field = value
                if (mode == Mode.Text) {
                    updateTextDrawable()
                }
            }
        }
    /**
     * Any change calls updateTextDrawable. A null or blank value leaves the current drawable and
     * mode untouched.
     */
    var text: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateTextDrawable()
            }
        }
    private var textStyleResId: Int = -1

    private fun RoundIconView.createLoadingHelper(): ViewLoaderController {
        return ViewLoaderController(this)
    }

    /**
     * readAttributes runs first so that textMaxLength, uppercase and textStyleResId are set before
     * readContentAttributes formats any text.
     */
    init {
        val styleable = ResourceIds.RoundIconView
        context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes).run {
            readAttributes()
            readContentAttributes()
            recycle()
        }
    }

    private fun TypedArray.readAttributes() {
        width = getDimensionPixelSize(ResourceIds.width, 0)
        height = getDimensionPixelSize(ResourceIds.height, 0)

        backgroundTintList = getColorStateList(ResourceIds.backgroundTint)
        textMaxLength = getInt(ResourceIds.textMaxLength, 1)
        textStyleResId = getResourceId(ResourceIds.textStyle, AlertStyle.textAppearance)
        uppercase = getBoolean(ResourceIds.uppercase, true)
        iconPadding = getDimensionPixelSize(ResourceIds.iconPadding, 0)
        iconTintList = getColorStateList(ResourceIds.iconTint)

        getResourceId(ResourceIds.shapeAppearance, 0).takeIf { it != 0 }?.let {
            setShapeAppearanceModel(ShapeAppearanceModel.builder(context, it, 0).build())
        }
        loadingHelper.applyStyle(getResourceId(ResourceIds.loadingStyle, AlertStyle.loadingStyle))
    }

    /**
     * After a style change, text is re-rendered with the new length, case and text style. A layout
     * pass is requested because the fixed width and height may differ.
     */
    private fun TypedArray.applyStyle() {
        if (mode == Mode.Text) {
            updateTextDrawable()
            updateDrawableAlpha()
        }
        refreshAppearance()
        requestLayout()
    }

    /**
     * The icon is read after the text, so when both attributes are set the mode ends as Icon.
     */
    private fun TypedArray.readContentAttributes() {
        isEnabled = getBoolean(ResourceIds.enabled, true)
        imageTintList = getColorStateList(ResourceIds.imageTint)

        getString(ResourceIds.text)?.let { text = it }

        getDrawable(ResourceIds.icon)?.let { setIconDrawable(it) }
        setLoading(getBoolean(ResourceIds.loading, false))

        refreshAppearance()
    }

    /**
     * Truncates by code points rather than chars, so surrogate pairs stay whole: with
     * textMaxLength 2, "a😀b" (3 code points, 4 chars) becomes "a😀". Locale.ROOT keeps uppercasing
     * independent of the device language.
     */
    private fun formatText(text: String): String {
        var formattedText = text
        if (textMaxLength > 0 && textMaxLength < formattedText.codePointCount(0, formattedText.length)) {
            val maxEnd = formattedText.offsetByCodePoints(0, textMaxLength)
            formattedText = formattedText.substring(0, maxEnd)
        }
        if (uppercase) {
            formattedText = formattedText.uppercase(Locale.ROOT)
        }
        return formattedText
    }

    /**
     * While loading, the drawable is hidden in Icon and Text modes; in Image mode it stays fully
     * opaque.
     */
    private fun updateDrawableAlpha() {
        drawable?.alpha = if (mode == Mode.Image || !isLoading) 255 else 0
    }

    /**
     * Image mode uses imageTintList, CENTER_CROP and no padding. Icon mode uses iconTintList,
     * CENTER_CROP and iconPadding on every side. Text mode uses iconTintList, CENTER_INSIDE and no
     * padding.
     */
    private fun refreshAppearance() {
        if (mode == Mode.Image) {
            super.setImageTintList(imageTintList)
        } else {
            super.setImageTintList(iconTintList)
        }
        scaleType = if (mode == Mode.Text) ScaleType.CENTER_INSIDE else ScaleType.CENTER_CROP
        updateDrawableAlpha()
        if (mode == Mode.Icon) {
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        } else {
            super.setPadding(0, 0, 0, 0)
        }
    }

    protected fun updateTextDrawable() {
        val text = text
        if (text.isNullOrBlank()) return
        super.setImageDrawable(TextDrawable(context, formatText(text), textStyleResId))
        mode = Mode.Text
        refreshAppearance()
    }

    /**
     * The JvmName keeps this setter from clashing on the JVM with the setLoading(Boolean) method.
     * Both paths end in setLoading.
     */
    @set:JvmName("updateLoading")
    var isLoading: Boolean get() = loadingHelper.isActivated()
        set(value) = setLoading(value)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadingHelper.updateLoading()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingHelper.stopLoading()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loadingHelper.startPendingLoading()
    }

    /**
     * Uses the fixed size from the attributes when both dimensions are set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If either size is zero, the parent's specs are used as given. For example, width 40 with
        // height 0 ignores the width attribute too.
        if (width > 0 && height > 0) {
            val measureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val measureHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(measureWidth, measureHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(loadingHelper.restoreState(state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return loadingHelper.saveState(super.onSaveInstanceState())
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        loadingHelper.setVisible(isVisible)
    }

    fun setIconBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        mode = Mode.Icon
        refreshAppearance()
    }

    fun setIconDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        mode = Mode.Icon
        refreshAppearance()
    }

    fun setIconResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        mode = Mode.Icon
        refreshAppearance()
    }

    /**
     * The tint is always stored. Outside Image mode it is applied at once; otherwise
     * refreshAppearance applies it when an icon or text is set.
     */
    fun setIconTintList(tint: ColorStateList?) {
        if (mode != Mode.Image) {
            super.setImageTintList(tint)
        }
        iconTintList = tint
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        mode = Mode.Image
        refreshAppearance()
    }

    override fun setImageTintList(tint: ColorStateList?) {
        // The tint is always stored, but it is applied now only in Image mode.
        if (mode == Mode.Image) {
            super.setImageTintList(tint)
        }
        imageTintList = tint
    }

    fun setLoading(value: Boolean) {
        loadingHelper.setActivated(value)
        updateDrawableAlpha()
    }

    /**
     * Replaces the background with a shape drawable and clips the view to that outline, so the
     * image content takes the shape as well.
     */
    fun setShapeAppearanceModel(model: ShapeAppearanceModel) {
        background = MaterialShapeDrawable(model)
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        invalidateOutline()
    }

    /**
     * Only style attributes are reread. Text, icon, enabled state, image tint and loading keep
     * their current values.
     */
    fun setStyle(@StyleRes styleId: Int) {
        val attrs = ResourceIds.RoundIconView
        context.obtainStyledAttributes(styleId, attrs).run {
            readAttributes()
            applyStyle()
            recycle()
        }
    }
}
