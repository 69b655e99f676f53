/*
 * Extension functions for Android views: margin and padding setters that skip unchanged values,
 * visibility and text helpers, debounced click and check listeners, an emoji reaction popup,
 * keyboard hiding, and Glide image loaders. Both debounced listeners go through
 * runIfIntervalElapsed, which keeps one timestamp for the whole process. As a result, an accepted
 * event on any debounced view blocks events on every other one for the interval. loadImage and
 * loadImageWithCallback load drawables straight into the view. loadRoundedImage builds a bitmap
 * request through buildGlideRequest and hands it to RoundedImageTarget.
 */
package app.common

import androidx.core.view.children
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import app.result.StringRes
import app.resources.AlertIcon
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ride.ui.ReadyRequestListener
import app.ride.ui.RoundedImageTarget
import app.theme.isNightMode
import app.ui.ImageLoadUtils
import ui.snackbar.CustomSnackbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.obsazo.taxi.rides.core.data.data.Reaction

import java.util.Locale

/**
 * The wrapped listener runs only when both the view and the key event are non-null. Otherwise the
 * action is reported as not handled by returning false, so an editor action that arrives without a
 * KeyEvent never reaches the callback.
 */
fun TextView.setEditorActionListener(onEditorActionListener: (View, Int, KeyEvent) -> Boolean) {
    this.setOnEditorActionListener { view, actionId, event ->
        if (view != null && event != null) {
            onEditorActionListener(view, actionId, event)
        } else {
            false
        }
    }
}

fun View.setBottomMargin(bottomMargin: Int) {
    // Only views whose params support margins are changed; any other params are ignored silently.
    // Reassigning layoutParams after the change makes the view request a new layout, and the
    // equality check skips that pass when nothing differs.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    if (layoutParams != null && layoutParams.bottomMargin != bottomMargin) {
        layoutParams.bottomMargin = bottomMargin
        this.layoutParams = layoutParams
    }
}

fun View.setTopMargin(topMargin: Int) {
    // Same rule as setBottomMargin, applied to the top margin.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    if (layoutParams != null && layoutParams.topMargin != topMargin) {
        layoutParams.topMargin = topMargin
        this.layoutParams = layoutParams
    }
}

/**
 * Uses relative padding, so start and end keep their values for the current layout direction; the
 * call is skipped when the bottom padding already matches.
 */
fun View.setPaddingBottom(newPadding: Int) {
    if (paddingBottom != newPadding) {
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, newPadding)
    }
}

/**
 * Mirrors setPaddingBottom for the top edge.
 */
fun View.setPaddingTop(newPadding: Int) {
    if (paddingTop != newPadding) {
        setPaddingRelative(paddingStart, newPadding, paddingEnd, paddingBottom)
    }
}

/**
 * Formats with one decimal in the English locale, so the separator is always a dot, then swaps it
 * for a comma in the visible text only. For example, 4.56 shows as 4,6, while the content
 * description reads the rating label followed by 4.6.
 */
fun TextView.setRatingText(rating: Float) {
    String.format(Locale.ENGLISH, "%.1f", rating).let {
        text = it.replace(".", ",")
        contentDescription = context.getString(StringRes.rating) + " $it"
    }
}
fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(context.getThemeColor(colorRes))
}

/**
 * Clicks inside the interval are dropped, not queued. The interval is in milliseconds because it
 * is compared against System.currentTimeMillis.
 */
fun View.setDebouncedClickListener(interval: Long = 500, clickListener: (View) -> Unit) {
    setOnClickListener { view ->
        runIfIntervalElapsed(interval) {
            clickListener(view)
        }
    }
}

/**
 * A single timestamp shared by every caller of runIfIntervalElapsed in the process, so the
 * interval counts from the last accepted event on any view.
 */
private var lastClickTime = 0L
/**
 * Runs the action with the receiver and records the time only when more than interval ms have
 * passed since the last accepted call. With interval 500 and a last call at 1000, a call at 1400
 * is dropped and one at 1501 runs. A negative elapsed time, from the wall clock moving backwards,
 * also lets the action run, so the lock cannot stick.
 */
fun Any.runIfIntervalElapsed(interval: Long = 500, actionListener: (Any) -> Unit) {
    val currentTime = System.currentTimeMillis()
    val timeElapsed = currentTime - lastClickTime
    val isWithinSafeInterval = 0 > timeElapsed || timeElapsed > interval

    if (isWithinSafeInterval) {
        lastClickTime = currentTime
        actionListener(this)
    }
}

/**
 * A blocked change is not reverted: the button still changes its checked state, and only the
 * callback is skipped.
 */
fun CompoundButton.setDebouncedCheckedChangeListener(
    interval: Long = 500,
    onCheckedChangeListener: (CompoundButton, Boolean) -> Unit
) {
    setOnCheckedChangeListener { compoundButton, isChecked ->
        runIfIntervalElapsed(interval) {
            onCheckedChangeListener(compoundButton, isChecked)
        }
    }
}


/**
 * Applies the resolved color as a single-state tint list, so the same tint is used in every view
 * state.
 */
fun ImageView.setImageTintRes(colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(context.getThemeColor(colorRes))
    )
}

/**
 * A null messageRes falls back to the default snackbar message, and a null duration is passed on
 * as -1. The success style is applied before onCreateSnackbar, so the caller's block runs after
 * it; the default block does nothing.
 */
fun View.showSnackbar(
    duration: Int? = null,
    messageRes: Int? = null,
    onCreateSnackbar: (CustomSnackbar) -> Unit = { it.ignoreSnackbar() }
): CustomSnackbar {
    return SnackbarUtils
        .createSnackbar(
            this,
            messageRes ?: StringRes.snackbar_default_message,
            duration ?: -1
        ) { customSnackbar ->
            SnackbarUtils.applySuccessStyle(customSnackbar)
            onCreateSnackbar(customSnackbar)
        }
}

/**
 * No-op used as the default onCreateSnackbar.
 */
private fun CustomSnackbar.ignoreSnackbar() {}

fun View.showEmojiReactionPopup(
    onEmojiSelected: (Int) -> Unit,
) {
    // Inflated with no parent, so the root's own layout params are not applied; the popup size
    // comes from the WRAP_CONTENT arguments instead.
    val inflater = LayoutInflater.from(context)
    val popupView = inflater.inflate(LayoutIds.popup_emoji_reactions, null)

    // The last argument makes the window focusable, so it takes input focus and can be dismissed
    // by touching outside or pressing back.
    val popupWindow = PopupWindow(
        popupView,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        true
    )
    popupWindow.elevation = 12f
    popupWindow.isOutsideTouchable = true
    popupWindow.setBackgroundDrawable(null)

    // Each reaction view shows its emoji and, on tap, reports the reaction id and then dismisses
    // the window. The three blocks differ only in the reaction.
    popupView.findViewById<TextView>(ViewIds.reaction_thumb).apply {
        text = Reaction.THUMB.emoji
        setOnClickListener {
            onEmojiSelected(Reaction.THUMB.id)
            popupWindow.dismiss()
        }
    }

    popupView.findViewById<TextView>(ViewIds.reaction_up).apply {
        text = Reaction.UP.emoji
        setOnClickListener {
            onEmojiSelected(Reaction.UP.id)
            popupWindow.dismiss()
        }
    }

    popupView.findViewById<TextView>(ViewIds.reaction_down).apply {
        text = Reaction.DOWN.emoji
        setOnClickListener {
            onEmojiSelected(Reaction.DOWN.id)
            popupWindow.dismiss()
        }
    }

    // The popup has not been laid out yet, so it is measured here to get the width used for the
    // horizontal offset.
    popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // Offsets are relative to the anchor's bottom-left corner. The x offset centers the popup over
    // the anchor: a 300 px popup over a 100 px view gives -100. The y offset of -height - 16 puts
    // the popup's top 16 px above the anchor's top.
    popupWindow.showAsDropDown(
        this,
        -((popupView.measuredWidth - width) / 2),
        -height - 16
    )
}

/**
 * Null and empty strings both clear the text and hide the view with GONE; any other string is
 * shown and the view made visible.
 */
fun TextView.setTextAndVisibility(value: String?) {
    text = value.orEmpty()
    setVisibleOrGone(value.isNullOrEmpty().not())
}
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.setTextAppearanceRes(id: Int) {
    setTextAppearance(id)
}

/**
 * Hidden views keep their space in the layout, unlike with setVisibleOrGone.
 */
fun View.setVisibleOrInvisible(
    visible: Boolean
) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}


/**
 * Cancels the view's running property animation and resets the animator settings, so a later
 * animate() chain does not inherit delay, duration or listeners from an earlier one.
 */
fun View.resetAnimation() {
    animate().resetAnimator()
}

/**
 * Depth-first search that returns true as soon as this view or any descendant holds accessibility
 * focus; a plain View checks only itself.
 */
fun View.hasAccessibilityFocus(): Boolean {
    if (isAccessibilityFocused) return true
    if (this !is ViewGroup) return false
    children.forEach { child ->
        if (child.hasAccessibilityFocus()) return true
    }
    return false
}

/**
 * Looks only at direct children, not deeper descendants, and returns the first match. A receiver
 * that is not a group, or no match, yields null.
 */
fun View.findChildViewById(viewId: Int): View? {
    val group = this as? ViewGroup ?: return null
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (child.id == viewId) return child
    }

    return null
}

/**
 * Never returns null: a null Editable gives an empty string.
 */
fun EditText.getTextString(): String {
    return text?.toString().orEmpty()
}

/**
 * Builds and returns a configured Glide RequestBuilder that loads the image
 * as a bitmap.
 *
 * This function centralizes common Glide configuration logic such as
 * caching strategy, memory caching behavior, and optional circular cropping.
 *
 * @param imageView View used to obtain the Glide request manager
 * @param url Image URL to load
 * @param placeholderRes Optional drawable resource used as placeholder and error image
 * @param cacheAll Selects the full disk cache strategy
 * @param useMemoryCache Controls whether Glide should use memory cache
 * @param circleCrop Whether the image should be displayed in circular shape
 *
 * @return Configured Glide RequestBuilder ready for execution
 */

private fun buildGlideRequest(
    imageView: ImageView,
    url: String?,
    placeholderRes: Int?,
    cacheAll: Boolean,
    useMemoryCache: Boolean,
    circleCrop: Boolean
): RequestBuilder<Bitmap> {

    // The same drawable, when one resolves, serves as both the placeholder and the error image.
    val placeholderDrawable: Drawable? = placeholderRes?.let {
        ContextCompat.getDrawable(imageView.context, it)
    }

    // UnitTransformation leaves the bitmap unchanged, so circleCrop false means no transformation.
    // Disk caching is ALL when cacheAll is set and AUTOMATIC otherwise; skipMemoryCache takes the
    // inverse of useMemoryCache.
    val requestOptions = RequestOptions()
        .transform(if (circleCrop) CircleCrop() else UnitTransformation.get())
        .diskCacheStrategy(if (cacheAll) CacheStrategy.ALL else CacheStrategy.AUTOMATIC)
        .skipMemoryCache(!useMemoryCache)
        .placeholder(placeholderDrawable)
        .error(placeholderDrawable)

    // The request is returned without a target; the caller attaches listeners and calls into.
    return Glide.with(imageView)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
}

fun View.hideKeyboard() {
    // Does nothing if the input method service cannot be obtained. The window token comes from
    // this view, so the hide request is tied to the window the view is attached to.
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.isLayoutLtr(): Boolean {
    // Any direction other than RTL counts as left-to-right.
    return layoutDirection != View.LAYOUT_DIRECTION_RTL
}

/**
 * Simple utility function to load images using Glide
 */
fun ImageView.loadImage(
    url: String?,
    placeHolder: Int = 0
): ViewTarget<ImageView, Drawable> {
    // Loads a drawable into the view itself, with no caching or transform options beyond Glide's
    // defaults.
    return Glide.with(this)
        .load(url)
        .placeholder(placeHolder)
        .into(this)
}

/**
 * Loads the dark icon in night mode when one is given, otherwise the regular icon.
 */
fun ImageView.loadThemedIcon(
    iconUrl: String,
    iconDarkUrl: String,
    width: Int? = null,
    height: Int? = null
) {
    // The dark URL is used only in night mode and only when it is non-empty; otherwise iconUrl is
    // used, even if it is empty. Width and height are passed through unchanged, nulls included.
    val isNightMode = context.isNightMode()
    val url =
        if (isNightMode && iconDarkUrl.isNotEmpty()) iconDarkUrl else iconUrl
    ImageLoadUtils.loadImage(
        imageView = this,
        imageUrl = url,
        width = width,
        height = height
    )
}

fun ImageView.loadImageWithCallback(
    url: String?,
    placeholderRes: Int? = AlertIcon.image_placeholder,
    placeholderDrawable: Drawable? = null,
    cacheAll: Boolean = true,
    useMemoryCache: Boolean = true,
    circleCrop: Boolean = true,
    onReadyCallback: ((Boolean) -> Boolean)? = null
) {
    // An explicit placeholderDrawable takes precedence over placeholderRes; null for both leaves
    // no placeholder. Unlike buildGlideRequest, no error image is set.
    val placeholder = placeholderDrawable
        ?: placeholderRes?.let { ContextCompat.getDrawable(context, it) }

    // With circleCrop false, FitCenter is applied instead of leaving the image untouched. The
    // caching options follow the same mapping as in buildGlideRequest.
    val requestOptions = RequestOptions()
        .fitCenter()
        .transform(if (circleCrop) CircleCrop() else FitCenter())
        .diskCacheStrategy(if (cacheAll) CacheStrategy.ALL else CacheStrategy.AUTOMATIC)
        .skipMemoryCache(!useMemoryCache)
        .placeholder(placeholder)

    val requestBuilder = Glide.with(this).load(url).apply(requestOptions)
    // The ready listener is attached only when a callback is given.
    onReadyCallback?.let { requestBuilder.addListener(ReadyRequestListener(it) as RequestListener<Drawable>) }
    requestBuilder.into(this)
}

fun ImageView.loadRoundedImage(
    url: String?,
    placeholderRes: Int? = AlertIcon.image_placeholder,
    rounded: Boolean = true,
    dividerWidth: Float = 10f,
    cacheAll: Boolean = true,
    useMemoryCache: Boolean = true,
    circleCrop: Boolean = true,
    paddingDp: Int = 0,
    onReadyCallback: (Boolean) -> Boolean = { false },
) {
    // Unlike loadImageWithCallback, this loads a bitmap through buildGlideRequest and always
    // attaches a ready listener, whose default callback returns false. The bitmap goes to
    // RoundedImageTarget together with rounded, dividerWidth and paddingDp.
    buildGlideRequest(this, url, placeholderRes, cacheAll, useMemoryCache, circleCrop)
        .addListener(ReadyRequestListener(onReadyCallback) as RequestListener<Bitmap>)
        .into(RoundedImageTarget(this, rounded, dividerWidth, paddingDp))
}
