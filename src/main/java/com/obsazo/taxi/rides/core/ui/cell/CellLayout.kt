/*
 * Builds a list cell on BaseCellLayout. Its start, end and info slots hold ImageViews, and its
 * title and subtitle slots hold TextViews. Each of these views is created only when the first
 * non-empty content arrives. Tints, colours, max lines and text appearances are kept in fields, so
 * a view created later still gets them, and each style setter also updates a view that already
 * exists. The constructor reads XML attributes with style values before content, so views created
 * then are styled from the start, while setStyle re-reads only the style part.
 */
package com.obsazo.taxi.rides.core.ui.cell

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.resources.applyTextAppearance

open class CellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.cellLayoutStyle,
    defStyleRes: Int = 0
) : BaseCellLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Icon tints remembered for ImageViews that may not exist yet. Null leaves the ImageView's own
     * tint when the view is created.
     */
    private var startIconTint: ColorStateList? = null
    private var endIconTint: ColorStateList? = null
    private var infoIconTint: ColorStateList? = null
    /**
     * Text colours for title and subtitle. Null leaves the TextView default, and a setter given
     * null does not clear a colour that was already applied.
     */
    private var titleTextColor: ColorStateList? = null
    private var subtitleTextColor: ColorStateList? = null

    /**
     * Int.MAX_VALUE means no practical line limit. Values of 0 or less are skipped when a TextView
     * is first built, but the setters pass them straight to an existing one.
     */
    private var titleMaxLines: Int = Int.MAX_VALUE
    private var subtitleMaxLines: Int = Int.MAX_VALUE

    /**
     * -1 marks that no text appearance is set. It matches the default given to getResourceId in
     * readStyleAttributes and is never applied to a TextView.
     */
    private var titleTextAppearance: Int = -1
    private var subtitleTextAppearance: Int = -1

    /**
     * withStyledAttributes recycles the typed array when the block ends, so every attribute read
     * has to happen inside it.
     */
    init {
        context.withStyledAttributes(
            attrs,
            ResourceIds.CellLayout,
            defStyleAttr,
            defStyleRes
        ) {
            readLayoutAttributes(this)
        }
    }

    /**
     * Sends every styling attribute through the public setters, so equality checks and updates of
     * existing views behave as they do for runtime calls. An absent colour or tint arrives as
     * null, and an absent appearance arrives as -1.
     */
    private fun readStyleAttributes(typedArray: TypedArray) = with(typedArray) {

        setTitleMaxLines(getInt(ResourceIds.titleMaxLines, Int.MAX_VALUE))
        setSubtitleMaxLines(getInt(ResourceIds.subtitleMaxLines, Int.MAX_VALUE))

        setStartIconTint(getColorStateList(ResourceIds.startIconTint))
        setEndIconTint(getColorStateList(ResourceIds.endIconTint))
        setInfoIconTint(getColorStateList(ResourceIds.infoIconTint))

        setTitleTextColor(getColorStateList(ResourceIds.titleTextColor))
        setSubtitleTextColor(getColorStateList(ResourceIds.subtitleTextColor))

        setTitleTextAppearance(getResourceId(ResourceIds.titleTextAppearance, -1))
        setSubtitleTextAppearance(getResourceId(ResourceIds.subtitleTextAppearance, -1))
    }

    /**
     * Entry point used by setStyle. It forwards to readStyleAttributes and reads no content
     * attributes.
     */
    private fun applyStyleAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(this)
    }

    /**
     * Styles are read before content because setTitle and the icon setters may create views here,
     * and the ensure functions copy the stored style fields only when they create a view. The
     * content description comes last because setInfoViewContentDescription does nothing until an
     * info view exists.
     */
    private fun readLayoutAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(this)

        setTitle(getText(ResourceIds.title))
        setSubtitle(getText(ResourceIds.subtitle))

        setStartIcon(getDrawable(ResourceIds.startIcon))
        setEndIcon(getDrawable(ResourceIds.endIcon))
        setInfoIcon(getDrawable(ResourceIds.infoIcon))
        setInfoViewContentDescription(getText(ResourceIds.infoContentDescription))
    }

    /**
     * Returns the start view if it is already an ImageView. Otherwise it creates one, applies the
     * stored tint and hands it to setStartView. The also block binds to the new ImageView only, so
     * an existing view's tint is not touched here.
     */
    private fun ensureStartIconView() = startView as? ImageView ?: ImageView(context)
        .also {
            startIconTint?.let { tint -> it.imageTintList = tint }
            setStartView(it)
        }

    /**
     * Same pattern for the end slot, using endIconTint.
     */
    private fun ensureEndIconView() = endView as? ImageView ?: ImageView(context)
        .also {
            endIconTint?.let { tint -> it.imageTintList = tint }
            setEndView(it)
        }

    /**
     * Same pattern for the info slot, using infoIconTint.
     */
    private fun ensureInfoIconView() = infoView as? ImageView ?: ImageView(context)
        .also {
            if (infoIconTint != null) it.imageTintList = infoIconTint
            setInfoView(it)
        }

    /**
     * If the title slot holds no TextView, builds one from the stored fields. The new view
     * ellipsizes at the end, aligns to view start and uses wrap_content layout params, and it is
     * handed to setTitleView.
     */
    private fun ensureTitleView(): TextView =
        titleView as? TextView ?: TextView(context).also {
            if (titleTextAppearance != -1) it.applyTextAppearance(titleTextAppearance)
            titleTextColor?.let { color -> it.setTextColor(color) }
            if (titleMaxLines > 0) it.maxLines = titleMaxLines
            it.ellipsize = TextUtils.TruncateAt.END
            it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            setTitleView(it, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

    /**
     * Mirror of ensureTitleView for the subtitle slot and its fields.
     */
    private fun ensureSubtitleView(): TextView =
        subtitleView as? TextView ?: TextView(context).also {
            if (subtitleTextAppearance != -1) it.applyTextAppearance(subtitleTextAppearance)
            subtitleTextColor?.let { color -> it.setTextColor(color) }
            if (subtitleMaxLines > 0) it.maxLines = subtitleMaxLines
            it.ellipsize = TextUtils.TruncateAt.END
            it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            setSubtitleView(it, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

    /**
     * A null drawable with no ImageView in place returns early, so clearing an icon never creates
     * a view. Otherwise the view is reused or created, and it is visible only while the drawable
     * is non-null.
     */
    fun setEndIcon(drawable: Drawable?) {
        val view = if (endView is ImageView || drawable != null) ensureEndIconView() else return

        view.setImageDrawable(drawable)
        view.apply {
            isVisible = drawable != null
        }
    }

    /**
     * Acts only on an existing end view, so calling it before an icon is set has no effect.
     */
    fun setEndIconContentDescription(text: CharSequence?) {
        endView?.contentDescription = text
    }

    /**
     * Resource 0 is treated like a null drawable. Inside apply, drawable is the ImageView's own
     * drawable after loading, so visibility follows whether an image resulted; for example, 0
     * clears the image and hides the view.
     */
    fun setEndIconResource(@DrawableRes resource: Int) {

        val view = if (endView is ImageView || resource != 0) ensureEndIconView() else return

        view.setImageResource(resource)
        view.apply {
            isVisible = drawable != null
        }
    }

    /**
     * Stores the tint even when no ImageView exists, so a later ensureEndIconView picks it up. An
     * existing ImageView is updated at once, including to null.
     */
    fun setEndIconTint(tint: ColorStateList?) {
        if (endIconTint == tint) return

        endIconTint = tint

        val iconView = endView as? ImageView ?: return
        iconView.imageTintList = tint
    }

    /**
     * Same early return and visibility rule as setEndIcon, for the info slot.
     */
    fun setInfoIcon(drawable: Drawable?) {

        val view = if (infoView is ImageView || drawable != null) ensureInfoIconView() else return

        view.setImageDrawable(drawable)
        view.apply {
            isVisible = drawable != null
        }
    }

    /**
     * Visibility follows the ImageView's resulting drawable, as in setEndIconResource.
     */
    fun setInfoIconResource(@DrawableRes resource: Int) {
        val view = if (infoView is ImageView || resource != 0) ensureInfoIconView() else return

        view.setImageResource(resource)
        view.apply {
            isVisible = drawable != null
        }
    }

    /**
     * Same store-then-apply rule as setEndIconTint.
     */
    fun setInfoIconTint(tint: ColorStateList?) {
        if (infoIconTint == tint) return

        infoIconTint = tint

        val iconView = infoView as? ImageView ?: return
        iconView.imageTintList = tint
    }

    /**
     * Does nothing when no info view exists yet.
     */
    fun setInfoViewContentDescription(text: CharSequence?) {
        infoView?.contentDescription = text
    }

    fun setStartIcon(drawable: Drawable?) {
        val view =
            if (startView is ImageView || drawable != null) ensureStartIconView() else return

        view.setImageDrawable(drawable)
        view.apply {
            isVisible = drawable != null
        }
    }

    fun setStartIconResource(@DrawableRes resource: Int) {

        val view =
            if (startView is ImageView || resource != 0) ensureStartIconView() else return

        view.setImageResource(resource)
        view.apply {
            isVisible = drawable != null
        }
    }

    fun setStartIconTint(tint: ColorStateList?) {
        if (startIconTint == tint) return

        startIconTint = tint

        val iconView = startView as? ImageView ?: return
        iconView.imageTintList = tint
    }

    /**
     * Applies the base style, then re-reads only CellLayout's style attributes from that style;
     * text and icons stay as they are. Attributes missing from the style reset fields to their
     * defaults, for example titleMaxLines back to Int.MAX_VALUE.
     */
    override fun setStyle(style: Int) {
        super.setStyle(style)

        context.withStyledAttributes(
            style,
            ResourceIds.CellLayout
        ) {
            applyStyleAttributes(this)
        }
    }

    fun setSubtitle(@StringRes textRes: Int) = setSubtitle(context.getString(textRes))

    /**
     * Blank or null text with no TextView in place returns without creating one. Otherwise the
     * text is set and the view is hidden while it is blank, so "  " hides the view but keeps the
     * text. Vertical centring is then re-evaluated from hasHiddenTitleOrSubtitle.
     */
    fun setSubtitle(text: CharSequence?) {
        if (subtitleView !is TextView && text.isNullOrBlank()) return

        ensureSubtitleView().apply {
            this.text = text
            isVisible = text.isNullOrBlank().not()
        }

        setCenterViewsVertically(hasHiddenTitleOrSubtitle())
    }

    /**
     * Applies the stored limit to an existing TextView even when it is 0 or less, unlike
     * ensureSubtitleView, which skips such values when it creates the view.
     */
    fun setSubtitleMaxLines(maxLines: Int) {
        if (subtitleMaxLines == maxLines) return

        subtitleMaxLines = maxLines

        (subtitleView as? TextView)?.maxLines = maxLines
    }

    /**
     * Passing -1 only clears the stored value. An appearance already applied to the view stays.
     */
    fun setSubtitleTextAppearance(@StyleRes style: Int) {
        if (subtitleTextAppearance == style) return

        subtitleTextAppearance = style
        if (style != -1) (subtitleView as? TextView)?.applyTextAppearance(style)
    }

    /**
     * Null is stored but not applied, so the current view keeps its last colour.
     */
    fun setSubtitleTextColor(color: ColorStateList?) {
        if (subtitleTextColor == color) return

        subtitleTextColor = color

        color?.let { (subtitleView as? TextView)?.setTextColor(it) }
    }

    fun setTitle(@StringRes textRes: Int) = setTitle(context.getString(textRes))

    /**
     * Same rules as setSubtitle, applied to the title slot.
     */
    fun setTitle(text: CharSequence?) {
        if (titleView !is TextView && text.isNullOrBlank()) return

        ensureTitleView().apply {
            this.text = text
            isVisible = text.isNullOrBlank().not()
        }

        setCenterViewsVertically(hasHiddenTitleOrSubtitle())
    }

    /**
     * Same as setSubtitleMaxLines, for the title.
     */
    fun setTitleMaxLines(maxLines: Int) {
        if (titleMaxLines == maxLines) return

        titleMaxLines = maxLines

        (titleView as? TextView)?.maxLines = maxLines
    }

    /**
     * Same as setSubtitleTextAppearance, for the title.
     */
    fun setTitleTextAppearance(@StyleRes style: Int) {
        if (titleTextAppearance == style) return

        titleTextAppearance = style
        if (style != -1) (titleView as? TextView)?.applyTextAppearance(style)
    }

    /**
     * Same as setSubtitleTextColor, for the title.
     */
    fun setTitleTextColor(color: ColorStateList?) {
        if (titleTextColor == color) return

        titleTextColor = color

        color?.let { (titleView as? TextView)?.setTextColor(it) }
    }
}
