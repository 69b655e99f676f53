/*
 * Slides a header alert down into place by driving its top margin from minus its height to zero,
 * the reverse of the hide animation. Each frame pushes the activity's content view down to just
 * below the alert's bottom. Once that bottom reaches the status bar height, the status bar is
 * tinted with the alert's own background color.
 */
package app.ui.headeralert

import app.ui.ViewUtils
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation
import math.MathUtils
import com.obsazo.taxi.rides.core.ui.header_alert.HeaderAlertLayout

internal class HeaderAlertShowAnimation(
    private val targetView: HeaderAlertLayout
): Animation() {

    private val statusBarHeight = ViewUtils.getStatusBarHeight(targetView.context)

    private val contentView: ViewGroup?
        get() = (targetView.context as? Activity)
            ?.window
            ?.decorView
            ?.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)

    private fun setTopMargin(topMarginPixels: Int) {
        val contentViewRes: ViewGroup = contentView ?: return
        val contentLayoutParams = contentViewRes.layoutParams as ViewGroup.MarginLayoutParams
        // This only ever raises the content margin, and it ignores negative values while the alert
        // is still inside the status bar area. For example, height 120, status bar 24 and t=0.5
        // give 120-60-24=36.
        if (topMarginPixels >= 0 && contentLayoutParams.topMargin < topMarginPixels) {
            contentLayoutParams.setMargins(
                contentLayoutParams.leftMargin,
                topMarginPixels,
                contentLayoutParams.rightMargin,
                contentLayoutParams.bottomMargin,
            )
            contentViewRes.layoutParams = contentLayoutParams
        }
    }

    private fun tintStatusBar(bottomMarginPixels: Int) {
        if (bottomMarginPixels >= statusBarHeight) {
            val backgroundColor =
                (targetView.background as ColorDrawable).color
            targetView.updateStatusBarStyle(backgroundColor)
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val viewLayoutParams  = targetView.layoutParams as ViewGroup.MarginLayoutParams
        // Slides the alert down from fully above its position to a zero top margin
        val marginTop = MathUtils.roundToInt((interpolatedTime - 1) * targetView.height)
        viewLayoutParams.setMargins(
            viewLayoutParams.leftMargin,
            marginTop,
            viewLayoutParams.rightMargin,
            viewLayoutParams.bottomMargin,
        )

        tintStatusBar(marginTop + targetView.height)
        setTopMargin(marginTop + targetView.height - statusBarHeight)
        // Reassigning the params makes the alert lay out again with the new margin.
        targetView.layoutParams = viewLayoutParams
    }
}
