package com.obsazo.taxi.rides.core.ui.bottom_sheet

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Корневой view контента bottom sheet: шапка (кнопка назад, заголовок, кнопка справа) и под ней
 * дочерние view из разметки, сверху вниз.
 *
 * The header is shown only while it has a title or a visible button.
 */
open class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val header = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        visibility = View.GONE
        outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private val startButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setBackgroundResource(0)
        visibility = View.GONE
    }

    private val titleView = TextView(context).apply {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private val endButton = ImageButton(context).apply {
        setBackgroundResource(0)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        header.addView(startButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(endButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Added before inflation adds the children from the layout, so the header stays on top.
        super.addView(header, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateHeader()
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        startButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateHeader()
    }

    fun setOnBackClickListener(listener: View.OnClickListener?) {
        startButton.setOnClickListener(listener)
    }

    fun setStartButtonContentDescription(description: CharSequence?) {
        startButton.contentDescription = description
    }

    fun setEndButtonVisible(isVisible: Boolean) {
        endButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateHeader()
    }

    fun setEndButtonIconRes(@DrawableRes iconRes: Int) {
        endButton.setImageResource(iconRes)
    }

    fun setEndButtonIconTint(tint: ColorStateList?) {
        endButton.imageTintList = tint
    }

    fun setOnEndButtonClickListener(listener: View.OnClickListener?) {
        endButton.setOnClickListener(listener)
    }

    fun setEndButtonContentDescription(description: CharSequence?) {
        endButton.contentDescription = description
    }

    private fun updateHeader() {
        val hasContent = titleView.visibility == View.VISIBLE ||
            startButton.visibility == View.VISIBLE ||
            endButton.visibility == View.VISIBLE
        header.visibility = if (hasContent) View.VISIBLE else View.GONE
    }

    /**
     * Shows the end button as the sheet's close button, running [listener] on a tap; null hides it.
     */
    fun setOnCloseClickListener(listener: ((View) -> Unit)?) {
        if (listener != null) setEndButtonIconRes(androidx.appcompat.R.drawable.abc_ic_clear_material)
        setOnEndButtonClickListener(listener?.let { View.OnClickListener(it) })
        setEndButtonVisible(listener != null)
    }

    /**
     * How far the content under the header is scrolled: the header lifts above it (a small
     * elevation) while the content is scrolled, and lies flat at the top.
     */
    fun setContentScrollPosition(position: Int) {
        header.elevation = if (position > 0) resources.displayMetrics.density * 2 else 0f
    }

    /**
     * Keeps the sheet's content [offset] pixels below the top of the window (the status bar's
     * height), so a sheet expanded to full height is not drawn under it.
     */
    fun setExpandOffset(offset: Int) {
        setPadding(paddingLeft, offset, paddingRight, paddingBottom)
    }
}
