package ru.alneria.sdk.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Density-independent pixels to pixels. */
fun Context.dp(value: Int): Int = dp(this, value)

fun Context.dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

@JvmName("dpOf")
fun dp(context: Context, value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

/** Scale-independent pixels to pixels. */
fun Context.sp(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), resources.displayMetrics)

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextAndVisibility(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the image, or hides the view when there is none. */
fun ImageView.setResourceAndVisibility(@DrawableRes resourceId: Int?) {
    if (resourceId == null) {
        visibility = View.GONE
    } else {
        setImageResource(resourceId)
        visibility = View.VISIBLE
    }
}

/**
 * Layout params with sizes and margins in dp; MATCH_PARENT and WRAP_CONTENT pass through.
 */
fun layoutParams(
    context: Context,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    marginStart: Int = 0,
    marginTop: Int = 0,
    marginEnd: Int = 0,
    marginBottom: Int = 0,
): LinearLayout.LayoutParams {
    fun size(value: Int) = if (value < 0) value else dp(context, value)
    return LinearLayout.LayoutParams(size(width), size(height)).apply {
        this.marginStart = dp(context, marginStart)
        topMargin = dp(context, marginTop)
        this.marginEnd = dp(context, marginEnd)
        bottomMargin = dp(context, marginBottom)
    }
}

fun Context.layoutParams(width: Int, height: Int): LinearLayout.LayoutParams =
    layoutParams(this, width = width, height = height)

/** Sets the given margins (pixels) and keeps the others. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin,
    )
    layoutParams = params
}

/** Joins the parts with a bullet between them. */
fun joinByBulletSeparator(parts: List<CharSequence>?, context: Context): CharSequence? =
    parts?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.joinToString(" \u2022 ")
