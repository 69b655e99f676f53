/*
 * A vertical status block that creates its icon, image, title, subtitle and loading button only
 * when one of them first gets content, and inserts each at a fixed position among the children.
 * Style values such as text appearances, colors, widths and spacings are kept in fields, so a view
 * created later picks them up, while the setters also push changes into views that already exist.
 * After any change to content, visibility or children, updateMargins recomputes the spacing from
 * the order of the visible children. The init block reads every attribute once, setStyle later
 * reapplies only the styling subset, and Button children added from outside are routed through
 * addButton.
 */
package com.obsazo.taxi.rides.core.ui.status

import androidx.core.view.children

import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.resources.TextViewStyles
import app.resources.ViewIds

import app.ui.applyStyle
import app.ui.setEnabledRecursively

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import com.obsazo.taxi.rides.core.ui.button.LoadingButton
import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.statusViewStyle,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Cached so that a button created after setLoading is called still starts in the right state
     * (see ensureButton).
     */
    private var loading = false

    /**
     * Null means no color has been set, so views created later keep their default text color.
     */
    private var titleColor: ColorStateList? = null
    private var subtitleColor: ColorStateList? = null
    /**
     * 0 means no text appearance has been set; ensureTitle and ensureSubtitle skip applying it in
     * that case.
     */
    private var titleTextAppearance: Int = 0
    private var subtitleTextAppearance: Int = 0

    private var contentVerticalMargin: Int = 0
    /**
     * Int.MAX_VALUE acts as no cap on the width of the title and subtitle.
     */
    private var contentMaxWidth: Int = Int.MAX_VALUE
    private var contentFullWidth: Boolean = false
    private var contentSpacing: Int = 0

    private var buttonSpacing: Int = 0
    private var buttonFullWidth: Boolean = false

    /**
     * Passed to the RoundIconView constructor when the icon is created; after that, changes go
     * through setStyle on the existing icon.
     */
    private var iconStyleRes: Int = 0
    private var buttonStyleRes: Int = 0
    /**
     * Each child view stays null until a setter first gives it content, and the ensure* methods
     * create it.
     */
    private var iconView: RoundIconView? = null
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var buttonView: LoadingButton? = null
    /**
     * Layout size used when the image is created, and updated in place by setImageSize; the
     * default height is 0.
     */
    private var imageWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
    private var imageHeight: Int = 0
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared, so this
     * block must stay below the fields; otherwise their defaults would overwrite the values the
     * attributes just set.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StatusView, defStyleAttr, defStyleRes)
        applyAllAttributes(typedArray)
        // The TypedArray is recycled only after every value has been read from it.
        typedArray.recycle()
    }

    fun setOnButtonClickListener(listener: OnClickListener?) {
        // A null listener does not create a button when none exists yet, but it still clears the
        // listener on an existing one.
        if (buttonView != null || listener != null) {
            val exists = buttonView != null
            val button = ensureButton()
            button.setOnClickListener(listener)
            // Margins are recomputed only when the button was just created, because setting a
            // listener on an existing button does not change the layout.
            if (!exists) updateMargins()
        }
    }

    fun setButtonStyle(@StyleRes styleRes: Int) {
        // The style is stored even when no button exists yet, so ensureButton can apply it later.
        if (buttonStyleRes != styleRes) {
            buttonStyleRes = styleRes
            buttonView?.let { it.applyStyle(styleRes) }
        }
    }

    fun setButtonText(text: CharSequence?) {
        // A blank or null text does not create a button; on an existing button it hides the button
        // with GONE instead of removing it.
        if (buttonView != null || !text.isNullOrBlank()) {
            val button = ensureButton()
            button.text = text

            val visible = !text.isNullOrBlank()
            button.visibility = if (visible) View.VISIBLE else View.GONE
            // Visibility may have changed, and updateMargins works only on visible children, so
            // the spacing has to be recomputed.
            updateMargins()
        }
    }

    fun setButtonText(@StringRes textRes: Int) {
        // A resource id of 0 is treated as clearing the text rather than as a lookup.
        setButtonText(if (textRes != 0) resources.getText(textRes) else null)
    }

    fun setIcon(drawable: Drawable?) {
        // Passing null to an existing icon clears its drawable, and syncIconAndImageVisibility
        // then decides whether the icon stays visible.
        if (iconView != null || drawable != null) {
            val icon = ensureIcon()
            icon.setIconDrawable(drawable)
            syncIconAndImageVisibility()
            updateMargins()
        }
    }

    fun setIcon(@DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        setIcon(drawable)
    }

    fun setIconContentDescription(contentDescription: CharSequence?) {
        // A content description alone creates the icon, but syncIconAndImageVisibility decides
        // visibility from the drawable, not from the description.
        if (iconView != null || !contentDescription.isNullOrBlank()) {
            val icon = ensureIcon()
            icon.contentDescription = contentDescription
            syncIconAndImageVisibility()
            updateMargins()
        }
    }

    /**
     * A resource id of 0 clears the description through the CharSequence overload.
     */
    fun setIconContentDescription(contentDescriptionRes: Int) {
        setIconContentDescription(if (contentDescriptionRes != 0) resources.getText(contentDescriptionRes) else null)
    }

    fun setIconStyle(@StyleRes styleRes: Int) {
        // Applied to an existing icon through setStyle; otherwise the value is only stored for
        // ensureIcon.
        if (iconStyleRes != styleRes) {
            iconStyleRes = styleRes
            iconView?.setStyle(styleRes)
        }
    }

    fun setImage(drawable: Drawable?) {
        // The image takes precedence over the icon: once it has a drawable,
        // syncIconAndImageVisibility hides the icon.
        if (imageView != null || drawable != null) {
            val image = ensureImage()
            image.setImageDrawable(drawable)
            syncIconAndImageVisibility()
            updateMargins()
        }
    }

    fun setImage(@DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        setImage(drawable)
    }

    fun setImageContentDescription(contentDescription: CharSequence?) {
        if (imageView != null || !contentDescription.isNullOrBlank()) {
            val image = ensureImage()
            image.contentDescription = contentDescription
            syncIconAndImageVisibility()
            updateMargins()
        }
    }

    fun setImageContentDescription(contentDescriptionRes: Int) {
        setImageContentDescription(if (contentDescriptionRes != 0) resources.getText(contentDescriptionRes) else null)
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        // Stored without a change check so that an image created later uses the same scale type.
        this.scaleType = scaleType
        imageView?.scaleType = scaleType
    }

    fun setImageSize(width: Int, height: Int) {
        // The cast holds because ensureImage creates the image with this class's
        // LinearLayout.LayoutParams, and reassigning layoutParams requests a new layout.
        if (imageWidth != width || imageHeight != height) {
            imageWidth = width
            imageHeight = height

            imageView?.let {
                val params = it.layoutParams as LayoutParams
                params.width = width
                params.height = height
                it.layoutParams = params
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // Only forwarded when the state changes; ensureButton reads the stored value for a button
        // created later.
        if (this.loading != loading) {
            this.loading = loading
            buttonView?.setLoading(loading)
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // Works like setTitle: blank text hides an existing subtitle, and updateMargins recomputes
        // the spacing because the visible children may have changed.
        if (subtitleView != null || !subtitle.isNullOrBlank()) {
            val subtitleTextView = ensureSubtitle()
            subtitleTextView.text = subtitle

            val visible = !subtitle.isNullOrBlank()
            subtitleTextView.visibility = if (visible) View.VISIBLE else View.GONE
            updateMargins()
        }
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        setSubtitle(if (subtitleRes != 0) resources.getText(subtitleRes) else null)
    }

    fun setOnSubtitleClickListener(listener: OnClickListener?) {
        // As with the button listener, a null listener never creates the subtitle, and margins are
        // recomputed only when the view was just created.
        if (subtitleView != null || listener != null) {
            val exists = subtitleView != null
            val subtitle = ensureSubtitle()
            subtitle.setOnClickListener(listener)
            if (!exists) updateMargins()
        }
    }

    /**
     * Reads only the given style resource, not the theme, and only the styling attributes. Spacing
     * and padding attributes missing from the style reset to 0; for example, a style without
     * contentSpacing sets contentSpacing to 0. Missing style ids and text appearances are skipped
     * and keep their previous values.
     */
    fun setStyle(@StyleRes styleRes: Int) {
        val typedArray = context.obtainStyledAttributes(styleRes, ResourceIds.StatusView)
        applyStyleAttributes(typedArray)
        typedArray.recycle()
    }

    fun setSubtitleTextAppearance(@StyleRes textAppearance: Int) {
        if (subtitleTextAppearance != textAppearance) {
            subtitleTextAppearance = textAppearance
            // Views created later get the same appearance from ensureSubtitle.
            subtitleView?.let { TextViewStyles.applyTextAppearance(it, textAppearance) }
        }
    }

    fun setSubtitleTextColor(color: ColorStateList?) {
        // A null color only clears the cached value; an existing subtitle keeps the color it
        // already has.
        if (subtitleColor != color) {
            subtitleColor = color
            color?.let { subtitleView?.setTextColor(it) }
        }
    }

    fun setTitle(title: CharSequence?) {
        if (titleView != null || !title.isNullOrBlank()) {
            val titleTextView = ensureTitle()
            titleTextView.text = title

            val visible = !title.isNullOrBlank()
            titleTextView.visibility = if (visible) View.VISIBLE else View.GONE
            updateMargins()
        }
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(if (titleRes != 0) resources.getText(titleRes) else null)
    }

    fun setTitleTextAppearance(@StyleRes textAppearance: Int) {
        if (titleTextAppearance != textAppearance) {
            titleTextAppearance = textAppearance
            titleView?.let { TextViewStyles.applyTextAppearance(it, textAppearance) }
        }
    }

    fun setTitleTextColor(color: ColorStateList?) {
        // As with the subtitle color, null is cached but is not pushed to the existing view.
        if (titleColor != color) {
            titleColor = color
            color?.let { titleView?.setTextColor(it) }
        }
    }

    private fun applyStyleAttributes(typedArray: TypedArray) {
        // takeIf skips a 0 resource id, so an absent attribute leaves the current icon or button
        // style unchanged instead of resetting it.
        typedArray.getResourceId(ResourceIds.StatusView_iconStyle, 0).takeIf { it != 0 }?.let(::setIconStyle)
        typedArray.getResourceId(ResourceIds.StatusView_buttonStyle, 0).takeIf { it != 0 }?.let(::setButtonStyle)

        setContentVerticalMargin(typedArray.getDimensionPixelSize(ResourceIds.StatusView_contentVerticalMargin, 0))
        setContentSpacing(typedArray.getDimensionPixelSize(ResourceIds.StatusView_contentSpacing, 0))
        setButtonSpacing(typedArray.getDimensionPixelSize(ResourceIds.StatusView_buttonSpacing, 0))
        // getLayoutDimension accepts match_parent and wrap_content as well as sizes; the defaults
        // match the initial field values.
        setImageSize(
            width = typedArray.getLayoutDimension(ResourceIds.StatusView_imageWidth, ViewGroup.LayoutParams.MATCH_PARENT),
            height = typedArray.getLayoutDimension(ResourceIds.StatusView_imageHeight, 0)
        )

        setContentMaxWidth(typedArray.getDimensionPixelSize(ResourceIds.StatusView_contentMaxWidth, Int.MAX_VALUE))

        // Text appearances are applied before colors, so an explicit title or subtitle color
        // overrides any color that comes from the appearance.
        typedArray.getResourceId(ResourceIds.StatusView_titleTextAppearance, 0).takeIf { it != 0 }?.let(::setTitleTextAppearance)
        typedArray.getResourceId(ResourceIds.StatusView_subtitleTextAppearance, 0).takeIf { it != 0 }?.let(::setSubtitleTextAppearance)
        setTitleTextColor(typedArray.getColorStateList(ResourceIds.StatusView_titleTextColor))
        setSubtitleTextColor(typedArray.getColorStateList(ResourceIds.StatusView_subtitleTextColor))

        // Each side falls back to the general padding and then to 0. For example, padding=16dp and
        // paddingTop=8dp give start 16, top 8, end 16 and bottom 16.
        val defaultPadding = typedArray.getDimensionPixelSize(ResourceIds.StatusView_padding, 0)
        val paddingStart = typedArray.getDimensionPixelSize(ResourceIds.StatusView_paddingStart, defaultPadding)
        val paddingTop = typedArray.getDimensionPixelSize(ResourceIds.StatusView_paddingTop, defaultPadding)
        val paddingEnd = typedArray.getDimensionPixelSize(ResourceIds.StatusView_paddingEnd, defaultPadding)
        val paddingBottom = typedArray.getDimensionPixelSize(ResourceIds.StatusView_paddingBottom, defaultPadding)
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    private fun applyAllAttributes(typedArray: TypedArray) {
        // The styling is applied first so that the cached styles, colors and sizes are in place
        // before the content setters below create any views.
        applyStyleAttributes(typedArray)

        // Both full-width flags are set before the title, subtitle and button are created, so
        // those views get the right width and max width from the start.
        setButtonFullWidth(typedArray.getBoolean(ResourceIds.StatusView_buttonFullWidth, false))
        setContentFullWidth(typedArray.getBoolean(ResourceIds.StatusView_contentFullWidth, false))
        typedArray.getDrawable(ResourceIds.StatusView_icon)?.let(::setIcon)
        typedArray.getDrawable(ResourceIds.StatusView_image)?.let(::setImage)
        typedArray.getText(ResourceIds.StatusView_title)?.let(::setTitle)
        typedArray.getText(ResourceIds.StatusView_subtitle)?.let(::setSubtitle)
        typedArray.getText(ResourceIds.StatusView_buttonText)?.let(::setButtonText)
        typedArray.getText(ResourceIds.StatusView_iconContentDescription)?.let(::setIconContentDescription)
        typedArray.getText(ResourceIds.StatusView_imageContentDescription)?.let(::setImageContentDescription)
        // Runs after setButtonText, so a button created there is updated through setLoading.
        setLoading(typedArray.getBoolean(ResourceIds.StatusView_loading, false))
    }

    /**
     * Returns the insertion index right after the non-null [views],
     * or -1 (append at the end) when they are all of the children.
     */
    private fun countNonNull(vararg views: View?): Int {
        val nonNullCount = views.count { it != null }
        // Visibility is ignored and only existence counts. For example, with an icon and a title
        // plus one child added from XML, childCount is 3 and the result is 2, so the new view
        // lands before the extra child. With only the icon and the title present, the result is -1
        // and the view is appended.
        return if (nonNullCount == childCount) -1 else nonNullCount
    }

    /**
     * Calls super.addView directly, so the overridden addView, and therefore addButton, is
     * bypassed; callers of ensureButton recompute margins themselves.
     */
    private fun ensureButton(): LoadingButton =
        buttonView ?: run {
            val button = LoadingButton(context, null, DefaultAttrs.loadingButtonStyle)
            buttonView = button

            button.id = ViewIds.statusViewButton
            if (buttonStyleRes != 0) button.applyStyle(buttonStyleRes)

            button.setLoading(loading)

            val width = if (buttonFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val params = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The button goes after the icon, image, title and subtitle that exist, but before any
            // child added from outside.
            super.addView(button, countNonNull(iconView, imageView, titleView, subtitleView), params)
            syncEnabled(button)

            button
        }

    private fun ensureIcon(): RoundIconView =
        iconView ?: run {
            // The stored icon style is passed as the style resource when the icon is built, so no
            // separate applyStyle is needed.
            val icon = RoundIconView(context, null, 0, iconStyleRes)
            iconView = icon

            icon.id = ViewIds.statusViewIcon

            // Both the icon and the image are inserted at index 0, so whichever is created later
            // ends up first.
            super.addView(icon, 0, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            syncEnabled(icon)

            icon
        }

    private fun ensureImage(): ImageView =
        imageView ?: run {
            val image = ImageView(context)
            imageView = image

            image.id = ViewIds.statusViewImage
            image.scaleType = scaleType

            // The cached size is used here, so a size set before the image exists still takes
            // effect.
            super.addView(image, 0, LayoutParams(imageWidth, imageHeight))
            syncEnabled(image)

            image
        }

    private fun ensureSubtitle(): TextView =
        subtitleView ?: run {
            val subtitle = TextView(context)
            subtitleView = subtitle

            subtitle.id = ViewIds.statusViewSubtitle
            subtitle.gravity = Gravity.CENTER_HORIZONTAL
            if (subtitleTextAppearance != 0) TextViewStyles.applyTextAppearance(subtitle, subtitleTextAppearance)
            subtitleColor?.let { subtitle.setTextColor(it) }
            // The cap depends on contentFullWidth, and setContentMaxWidth and setContentFullWidth
            // recompute it whenever either one changes.
            updateMaxWidth(subtitle)

            val width = if (contentFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val params = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Placed after the icon, image and title that exist, so the subtitle always follows
            // the title.
            super.addView(subtitle, countNonNull(iconView, imageView, titleView), params)
            syncEnabled(subtitle)

            subtitle
        }

    private fun ensureTitle(): TextView =
        titleView ?: run {
            val title = TextView(context)
            titleView = title

            title.id = ViewIds.statusViewTitle
            title.gravity = Gravity.CENTER_HORIZONTAL
            if (titleTextAppearance != 0) TextViewStyles.applyTextAppearance(title, titleTextAppearance)
            titleColor?.let { title.setTextColor(it) }
            updateMaxWidth(title)

            val width = if (contentFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val params = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Placed after the icon and image that exist, ahead of the subtitle and the button.
            super.addView(title, countNonNull(iconView, imageView), params)
            syncEnabled(title)

            title
        }

    private fun syncEnabled(view: View) {
        // A child created after setEnabled(false) would otherwise start enabled while its
        // container is disabled.
        view.isEnabled = isEnabled
    }

    private fun syncIconAndImageVisibility() {
        // The image is visible only when it holds a drawable, and the icon only when it has one
        // and the image is not visible. For example, with both drawables set, the image shows and
        // the icon is GONE.
        imageView?.visibility = if (imageView.hasDrawable()) View.VISIBLE else View.GONE
        iconView?.visibility = if (imageView?.visibility != View.VISIBLE && iconView.hasDrawable()) View.VISIBLE else View.GONE
    }

    /**
     * Returns false for a null receiver or for any view that is not an ImageView.
     */
    private fun View?.hasDrawable(): Boolean = this is ImageView && this.drawable != null

    private fun updateMaxWidth(view: TextView) {
        // Full-width content removes the cap so the text can fill the whole row.
        view.maxWidth = if (contentFullWidth) Int.MAX_VALUE else contentMaxWidth
    }

    /**
     * ViewGroup's other addView overloads end up here, so Button children inflated from XML are
     * routed to addButton. The given index and params are dropped, and the button is appended with
     * its own params.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is Button) {
            addButton(child)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * The width follows buttonFullWidth, in the same way as for the built-in button.
     */
    fun addButton(button: Button, index: Int = -1) {
        val width = if (buttonFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val params = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.addView(button, index, params)
        syncEnabled(button)
        updateMargins()
    }

    /**
     * Only visible children are considered, so a GONE view leaves no gap. For example, with a
     * visible icon, title, subtitle and two buttons, the icon gets bottom=contentVerticalMargin,
     * the subtitle gets top=contentSpacing, the first button gets top=contentVerticalMargin and
     * the second gets top=buttonSpacing. The title's margins are never changed here.
     */
    fun updateMargins() {
        val visibleChildren = children.filter { it.visibility == View.VISIBLE }
        val visibleCount = visibleChildren.count()
        // Margins of each visible child depend on the visible child placed before it
        var previous: View? = null
        visibleChildren.forEachIndexed { index, view ->
            when (view) {
                // The when branches compare by equality in order, so a null iconView or imageView
                // simply never matches.
                iconView, imageView -> {
                    val params = view.layoutParams as LayoutParams
                    // The icon or image gets no bottom margin when it is the last visible child,
                    // which avoids trailing space.
                    params.bottomMargin = if (index < visibleCount - 1) contentVerticalMargin else 0
                    view.layoutParams = params
                }

                subtitleView -> {
                    val params = view.layoutParams as LayoutParams
                    // The subtitle is spaced only when it directly follows the title; anything
                    // else gives it a top margin of 0.
                    params.topMargin = if (previous == titleView) contentSpacing else 0
                    view.layoutParams = params
                }

                is Button -> {
                    val params = view.layoutParams as LayoutParams
                    params.topMargin = when (previous) {
                        titleView, subtitleView -> contentVerticalMargin
                        is Button -> buttonSpacing
                        is LinearLayout -> contentVerticalMargin
                        else -> 0
                    }
                    view.layoutParams = params
                }
            }
            previous = view
        }
    }

    /**
     * Any removal, from inside or outside this class, can change the order of visible children, so
     * the margins are recomputed.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        updateMargins()
    }

    fun setButtonFullWidth(fullWidth: Boolean) {
        if (buttonFullWidth != fullWidth) {
            buttonFullWidth = fullWidth
            // Only existing children that are Buttons are resized; addButton reads the flag for
            // buttons added later.
            children.forEach { view ->
                if (view is Button) {
                    val params = view.layoutParams as LayoutParams
                    params.width = if (buttonFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = params
                }
            }
        }
    }

    fun setButtonSpacing(spacing: Int) {
        if (buttonSpacing != spacing) {
            buttonSpacing = spacing
            updateMargins()
        }
    }

    /**
     * Both the max width and the layout width of the title and subtitle are updated, so they stay
     * consistent with what ensureTitle and ensureSubtitle would produce.
     */
    fun setContentFullWidth(fullWidth: Boolean) {
        if (contentFullWidth != fullWidth) {
            contentFullWidth = fullWidth
            titleView?.let(::updateMaxWidth)
            subtitleView?.let(::updateMaxWidth)

            val size = if (contentFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            titleView?.let {
                val params = it.layoutParams as LayoutParams
                params.width = size
                it.layoutParams = params
            }
            subtitleView?.let {
                val params = it.layoutParams as LayoutParams
                params.width = size
                it.layoutParams = params
            }
        }
    }

    fun setContentMaxWidth(maxWidth: Int) {
        if (contentMaxWidth != maxWidth) {
            contentMaxWidth = maxWidth
            titleView?.let(::updateMaxWidth)
            subtitleView?.let(::updateMaxWidth)
        }
    }

    fun setContentSpacing(spacing: Int) {
        if (contentSpacing != spacing) {
            contentSpacing = spacing
            updateMargins()
        }
    }

    fun setContentVerticalMargin(margin: Int) {
        if (contentVerticalMargin != margin) {
            contentVerticalMargin = margin
            updateMargins()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Children created later get the enabled state through syncEnabled when they are added.
        setEnabledRecursively(enabled)
    }

}
