/*
 * Builds a banner card from an inflated RideCardBinding layout and exposes setters for its texts,
 * main image, start and end icons, tints and click listeners. Construction inflates the layout
 * into this ShadowFrameLayout, then reads the BannerView styled attributes and passes each value
 * through the same public setters callers use later, so XML and code configure the view the same
 * way. Two enums switch which start and end elements are visible, and their ordinals are what the
 * integer XML attributes select. Private extension properties at the end map each banner role onto
 * the binding's generic view names.
 */
package com.obsazo.taxi.rides.core.ui.banner

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding5.RideCardBinding
import com.obsazo.taxi.rides.core.ui.shadow.ShadowFrameLayout
import app.imageloader.loadIcon
import app.resources.AlertStyle
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.resources.TextViewStyles
import app.ui.loadImage
import app.ui.setOnDebouncedClickListener

/**
 * Кастомный View для отображения баннеров.
 *
 * Внутри себя содержит CardView, TextView и ImageView.
 * Управляет видимостью дочерних элементов и устанавливает тексты/иконки/цвета через сеттеры.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.defaultStyleAttr,
    defStyleRes: Int = 0,
) : ShadowFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block so the layout is already inflated and attached as a child
     * when applyAttributes calls the setters; Kotlin runs initializers in declaration order, so
     * placing this below init would leave the binding unset during those calls.
     */
    private val binding =
        RideCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Values come from attrs first, then from the theme value at defStyleAttr, then from
        // defStyleRes, following the platform's obtainStyledAttributes resolution.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.BannerView,
            defStyleAttr,
            defStyleRes
        )
        applyAttributes(typedArray)
        // Recycled only after every apply step has finished reading, because a TypedArray must not
        // be read after recycle.
        typedArray.recycle()
    }

    /**
     * Устанавливает тип отображения end view.
     *
     * @param type Тип отображения (NONE, ICON, CLOSE_ICON, CLOSE_BUTTON)
     *
     * Сценарии:
     * 1. NONE — скрывает все элементы
     * 2. ICON — показывает иконку end view
     * 3. CLOSE_ICON — показывает иконку закрытия
     * 4. CLOSE_BUTTON — показывает кнопку закрытия
     */
    fun setEndViewType(type: EndViewType) {
        // Every branch sets all four end views, so the result never depends on the previous type;
        // at most one element is visible, and the end spacer is shown exactly when one of them is.
        when (type) {
            EndViewType.NONE -> {
                // Скрываем все элементы
                binding.bannerEndSpace.isVisible = false
                binding.bannerEndIcon.isVisible = false
                binding.bannerCloseIcon.isVisible = false
                binding.bannerCloseButton.isVisible = false
            }

            EndViewType.ICON -> {
                // Показываем иконку
                binding.bannerEndSpace.isVisible = true
                binding.bannerEndIcon.isVisible = true
                binding.bannerCloseIcon.isVisible = false
                binding.bannerCloseButton.isVisible = false
            }

            EndViewType.CLOSE_ICON -> {
                // Показываем только иконку закрытия
                binding.bannerEndSpace.isVisible = true
                binding.bannerEndIcon.isVisible = false
                binding.bannerCloseIcon.isVisible = true
                binding.bannerCloseButton.isVisible = false
            }

            EndViewType.CLOSE_BUTTON -> {
                // Показываем только кнопку закрытия
                binding.bannerEndSpace.isVisible = true
                binding.bannerEndIcon.isVisible = false
                binding.bannerCloseIcon.isVisible = false
                binding.bannerCloseButton.isVisible = true
            }
        }
    }

    /**
     * Устанавливает тип отображения start view.
     *
     * @param type Тип отображения (NONE, ROUND_ICON, ICON)
     *
     * Сценарии:
     * 1. NONE — скрывает все элементы start view
     * 2. ROUND_ICON — показывает круглую иконку
     * 3. ICON — показывает обычную иконку
     */
    fun setStartViewType(type: StartViewType) {
        // Same pattern as the end side: at most one of the two start icons is visible, and the
        // start spacer is shown with it.
        when (type) {
            StartViewType.NONE -> {
                // Скрываем все элементы
                binding.bannerStartSpace.isVisible = false
                binding.bannerRoundIcon.isVisible = false
                binding.bannerStartIcon.isVisible = false
            }

            StartViewType.ROUND_ICON -> {
                // Показываем круглую иконку
                binding.bannerStartSpace.isVisible = true
                binding.bannerRoundIcon.isVisible = true
                binding.bannerStartIcon.isVisible = false
            }

            StartViewType.ICON -> {
                // Показываем обычную иконку
                binding.bannerStartSpace.isVisible = true
                binding.bannerRoundIcon.isVisible = false
                binding.bannerStartIcon.isVisible = true
            }
        }
    }

    // ============= Внутренние методы для XML-атрибутов =============

    private fun applyAttributes(ta: TypedArray) {
        // Each step reads its own group of attributes and forwards them to public setters; an
        // unset tint or color makes getColorStateList return null, so that setter is skipped
        // entirely.
        applyShadowAttributes(ta)
        applyImageAttributes(ta)
        applyStartAttributes(ta)
        applyTextAttributes(ta)
        applyEndAttributes(ta)
    }

    private fun applyShadowAttributes(ta: TypedArray) {
        val shadowStyleResId = ta.getResourceId(
            ResourceIds.shadowStyle,
            AlertStyle.shadowStyleDefault
        )
        setShadowStyle(shadowStyleResId)

        val shadowEnabled = ta.getBoolean(ResourceIds.shadowEnabled, true)
        // The shadow style is applied either way; shadowEnabled only drives shadowAlpha between 1
        // and 0, so false hides the shadow without changing its style.
        shadowAlpha = if (shadowEnabled) 1f else 0f
    }

    private fun applyImageAttributes(ta: TypedArray) {
        ta.getColorStateList(ResourceIds.bannerBackgroundTint)?.let { setBackgroundTint(it) }
        val imageResId = ta.getResourceId(ResourceIds.bannerImageSrc, 0)
        // An unset bannerImageSrc gives 0, which the Int overload of setImageUrl turns into an
        // invisible image that still keeps its layout space.
        setImageUrl(imageResId)
    }

    private fun applyStartAttributes(ta: TypedArray) {
        val startViewTypeIndex = ta.getInt(ResourceIds.startViewType, 0)
        // The integer attribute indexes values() directly, so it must be 0 to 2; for example, 1
        // selects ROUND_ICON, and a value outside that range throws during inflation.
        setStartViewType(StartViewType.values()[startViewTypeIndex])

        val roundIconStyleResId = ta.getResourceId(
            ResourceIds.roundIconStyle,
            AlertStyle.roundIconStyleDefault
        )
        setRoundIconStyle(roundIconStyleResId)

        ta.getColorStateList(ResourceIds.roundIconBackgroundTint)
            ?.let { setRoundIconBackgroundTint(it) }

        setRoundIcon(ta.getDrawable(ResourceIds.roundIcon))
        // getDrawable returns null when the attribute is absent, and that null reaches
        // setImageDrawable, leaving the start ImageView with no drawable.
        setStartIcon(ta.getDrawable(ResourceIds.startIcon))
        ta.getColorStateList(ResourceIds.startIconTint)?.let { setStartIconTint(it) }
    }

    private fun applyTextAttributes(ta: TypedArray) {
        // Top text
        val topTextValue = ta.getString(ResourceIds.topText)
        // A missing topText gives null, which setTopText turns into a gone view.
        setTopText(topTextValue)

        val topTextAppearanceResId = ta.getResourceId(
            ResourceIds.topTextAppearance,
            AlertStyle.textAppearanceDefault
        )
        // The appearance is applied before the explicit topTextColor, so when both are set the
        // explicit color is the last one applied.
        setTopTextAppearance(topTextAppearanceResId)
        ta.getColorStateList(ResourceIds.topTextColor)?.let { setTopTextColor(it) }

        // Bottom text
        val bottomTextValue = ta.getString(ResourceIds.bottomText)
        setBottomText(bottomTextValue)

        val bottomTextAppearanceResId = ta.getResourceId(
            ResourceIds.bottomTextAppearance,
            AlertStyle.textAppearanceDefault
        )
        setBottomTextAppearance(bottomTextAppearanceResId)
        ta.getColorStateList(ResourceIds.bottomTextColor)?.let { setBottomTextColor(it) }
    }

    private fun applyEndAttributes(ta: TypedArray) {
        val endViewTypeIndex = ta.getInt(ResourceIds.endViewType, 0)
        // The same ordinal rule as the start type, with a range of 0 to 3: for example, 3 selects
        // CLOSE_BUTTON.
        setEndViewType(EndViewType.values()[endViewTypeIndex])
        setEndIcon(ta.getDrawable(ResourceIds.endIcon))
        ta.getColorStateList(ResourceIds.endIconTint)?.let { setEndIconTint(it) }
        ta.getColorStateList(ResourceIds.closeIconTint)?.let { setCloseIconTint(it) }
    }

    /**
     * Both overloads replace the background color of the inner card, either with a single color
     * int or with a stateful list.
     */
    fun setBackgroundTint(@ColorInt colorInt: Int) = binding.cardView.setCardBackgroundColor(colorInt)

    fun setBackgroundTint(colorStateList: ColorStateList) = binding.cardView.setCardBackgroundColor(colorStateList)

    // ===== Text setters =====

    fun setTopText(text: CharSequence?) {
        binding.bannerTopText.text = text
        // Blank text counts as absent: "  " is still stored but hides the view as GONE, which
        // frees its space, unlike the main image, which becomes INVISIBLE.
        binding.bannerTopText.isGone = text.isNullOrBlank()
    }

    fun setBottomText(text: CharSequence?) {
        binding.bannerBottomText.text = text
        binding.bannerBottomText.isGone = text.isNullOrBlank()
    }

    // ===== Image setters =====

    /**
     * Устанавливает изображение по Url
     */
    fun setImageUrl(url: String) {
        // Visibility follows the outcome reported to onResult: the image is visible when the
        // resource exists and invisible, still sized, when it does not.
        binding.bannerImage.loadImage(url, onResult = { isResourceExists ->
            binding.bannerImage.isInvisible = !isResourceExists
            false
        })
    }

    /**
     * Устанавливает изображение по ресурсу
     */
    fun setImageUrl(@DrawableRes resId: Int) {
        // Only positive ids are loaded; 0, the no-resource value, hides the image but keeps its
        // size in the layout.
        if (resId > 0)
            binding.bannerImage.apply {
                isVisible = true
                setImageResource(resId)
            }
        else binding.bannerImage.isInvisible = true
    }

    /**
     * Устанавливает иконку для конечной части баннера, для ImageView
     */
    fun setEndIcon(resId: Int) {
        // Non-positive ids are ignored, so the previous icon stays, whereas the Drawable overload
        // accepts null and clears the icon.
        if (resId > 0) binding.bannerEndIcon.setImageResource(resId)
    }

    /**
     * Устанавливает иконку для конечной части баннера, для ImageView
     */
    fun setEndIcon(resource: Drawable?) = binding.bannerEndIcon.setImageDrawable(resource)

    /**
     * Устанавливает иконку для конечной части баннера, для ImageView
     */
    fun setEndIcon(url: String) = binding.bannerEndIcon.loadImage(url)

    fun setEndIconTint(colorStateList: ColorStateList) {
        // Tints only the end icon; the close icon is tinted separately through setCloseIconTint.
        binding.bannerEndIcon.imageTintList = colorStateList
    }

    fun setRoundIconStyle(@StyleRes styleId: Int) {
        binding.bannerRoundIcon.setStyle(styleId)
    }

    fun setRoundIconBackgroundTint(colorStateList: ColorStateList) {
        binding.bannerRoundIcon.backgroundTintList = colorStateList
    }

    fun setRoundIcon(@DrawableRes resId: Int) {
        // As with the end icon, a non-positive id leaves the current round icon unchanged.
        if (resId > 0) binding.bannerRoundIcon.setIconResource(resId)
    }

    fun setRoundIcon(resource: Drawable?) {
        binding.bannerRoundIcon.setIconDrawable(resource)
    }

    fun setRoundIcon(url: String) =
        binding.bannerRoundIcon.loadIcon(url)

    fun setStartIcon(resource: Drawable?) {
        binding.bannerStartIcon.setImageDrawable(resource)
    }

    fun setStartIcon(@DrawableRes resId: Int) {
        // A non-positive id leaves the current start icon unchanged; pass a null Drawable to the
        // other overload to clear it.
        if (resId > 0) binding.bannerStartIcon.setImageResource(resId)
    }

    fun setStartIconTint(colorStateList: ColorStateList) {
        binding.bannerStartIcon.imageTintList = colorStateList
    }

    fun setStartIcon(url: String, @DrawableRes fallbackIconRes: Int? = null) =
        binding.bannerStartIcon.loadImage(
            url,
            fallbackRes = fallbackIconRes
        )

    fun setCloseIconTint(colorStateList: ColorStateList) {
        binding.bannerCloseIcon.imageTintList = colorStateList
    }

    fun setTopTextAppearance(@StyleRes resId: Int) = TextViewStyles.applyTextAppearance(binding.bannerTopText, resId)

    fun setBottomTextAppearance(@StyleRes resId: Int) = TextViewStyles.applyTextAppearance(binding.bannerBottomText, resId)

    fun setTopTextColor(colorStateList: ColorStateList) {
        binding.bannerTopText.setTextColor(colorStateList)
    }

    fun setBottomTextColor(colorStateList: ColorStateList) {
        binding.bannerBottomText.setTextColor(colorStateList)
    }

    /**
     * One listener serves both the close button and the close icon, whichever of them
     * setEndViewType shows; passing null removes click handling from both.
     */
    fun setOnCloseClickListener(listener: ((View) -> Unit)?) = with(binding) {
        bannerCloseButton.setOnClickListener(
            if (listener != null) View.OnClickListener { view -> listener(view) } else null
        )
        bannerCloseIcon.setOnClickListener(
            if (listener != null) View.OnClickListener { view -> listener(view) } else null
        )
    }

    // Listener setters
    /**
     * Устанавливает слушатель нажатия на top_text.
     * @param block Функция-обработчик, вызываемая при нажатии
     */
    fun setTopTextClickListener(block: () -> Unit) {
        // The handler takes no arguments, so the clicked view is not passed on, unlike the
        // listener given to setOnCloseClickListener.
        binding.bannerTopText.setOnDebouncedClickListener { block() }
    }

    /**
     * Устанавливает слушатель нажатия на bottom_text.
     * @param block Функция-обработчик, вызываемая при нажатии
     */
    fun setBottomTextClickListener(block: () -> Unit) {
        binding.bannerBottomText.setOnDebouncedClickListener { block() }
    }

    companion object {
        /**
         * Типы отображения end view
         */
        enum class EndViewType {
            /**
             * Ordinal order is what the endViewType attribute indexes: 0 NONE, 1 ICON, 2
             * CLOSE_ICON, 3 CLOSE_BUTTON; reordering or inserting constants changes what existing
             * layouts select.
             */
            NONE,
            ICON,
            CLOSE_ICON,
            CLOSE_BUTTON
        }

        /**
         * Типы отображения start view
         */
        enum class StartViewType {
            /**
             * The startViewType attribute indexes this order: 0 NONE, 1 ROUND_ICON, 2 ICON, so new
             * constants go at the end to keep existing values meaning the same.
             */
            NONE,
            ROUND_ICON,
            ICON
        }
    }
}

// The banner's views as RideCardBinding (ride_card5) binds them.
private val RideCardBinding.bannerTopText get() = titleView
private val RideCardBinding.bannerBottomText get() = subtitleView
/**
 * The close button is the binding's actionButton and the close icon is its badgeImage;
 * setOnCloseClickListener wires both.
 */
private val RideCardBinding.bannerCloseButton get() = actionButton
private val RideCardBinding.bannerStartIcon get() = iconView
private val RideCardBinding.bannerEndIcon get() = imageView
private val RideCardBinding.bannerCloseIcon get() = badgeImage
private val RideCardBinding.bannerRoundIcon get() = roundIcon
/**
 * The two spacers are toggled only by setStartViewType and setEndViewType, never by the icon
 * setters.
 */
private val RideCardBinding.bannerStartSpace get() = spacer
private val RideCardBinding.bannerEndSpace get() = bottomSpacer
