/*
 * Slides a header alert up out of view by driving its top margin from zero to minus its height on
 * each animation frame. Each frame also pulls the activity's content view up with it, but not
 * above the lowest bottom of the other slide-content alerts on the decor view. Once the alert has
 * left the status bar, it tints the status bar. Other alerts are looked up afresh on every frame.
 */
package app.ui.headeralert

import app.ui.ViewUtils
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation
import math.MathUtils
import com.obsazo.taxi.rides.core.ui.header_alert.HeaderAlertLayout

internal class HeaderAlertHideAnimation(
    private val targetView: HeaderAlertLayout,
): Animation() {

    private val statusBarHeight = ViewUtils.getStatusBarHeight(targetView.context)
    private val otherAlerts: List<HeaderAlertLayout>
        get() = (targetView.context as? Activity)
            ?.window
            ?.findAttachedAlerts()
            ?.filter { it != targetView }
            ?: emptyList()

    private val contentView: ViewGroup?
        get() = (targetView.context as? Activity)
            ?.window
            ?.decorView
            ?.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)

    /**
     * Lowest bottom edge, measured below the status bar, among the other alerts whose
     * isSlideContent() is true. It starts at 0, so it is never negative.
     */
    private val maxAlertBottom: Int
        get() =
            otherAlerts
                .filter { it.isSlideContent()  }
                .fold(0) { acc, alert ->
                    val alertViewLayoutParams = alert.layoutParams as ViewGroup.MarginLayoutParams
                    val alertBottomMargin =
                        alertViewLayoutParams.topMargin + alert.height - statusBarHeight
                    if (acc < alertBottomMargin) alertBottomMargin else acc
                }

    private fun setTopMargin(topMarginPixels: Int) {
        val contentViewRes: ViewGroup = contentView ?: return
        val contentLayoutParams = contentViewRes.layoutParams as ViewGroup.MarginLayoutParams
        val targetMargin = maxOf(topMarginPixels, maxAlertBottom)
        // This only ever lowers the content margin. For example, with alert height 120, status bar
        // 24 and t=0.5, the target is 60-24=36. It is applied if no other alert reaches lower and
        // the current margin is larger.
        if (targetMargin < contentLayoutParams.topMargin) {
            contentLayoutParams.setMargins(
                contentLayoutParams.leftMargin,
                targetMargin,
                contentLayoutParams.rightMargin,
                contentLayoutParams.bottomMargin,
            )
            contentViewRes.layoutParams = contentLayoutParams
        }
    }

    private fun tintStatusBar(bottomMarginPixels: Int) {
        if (bottomMarginPixels <= statusBarHeight) {
            // Falls back from the first other alert's solid color, to the window's status bar
            // color, to transparent.
            val backgroundColor =
                ((otherAlerts.firstOrNull()?.background as? ColorDrawable)?.color
                    ?: (targetView.context as? Activity)?.window?.statusBarColor
                    ?: Color.TRANSPARENT)
            targetView.updateStatusBarStyle(backgroundColor)
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val viewLayoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
        // Slides the alert up until it is fully above its position
        val marginTop = MathUtils.roundToInt(-interpolatedTime * targetView.height)
        viewLayoutParams.setMargins(
            viewLayoutParams.leftMargin,
            marginTop,
            viewLayoutParams.rightMargin,
            viewLayoutParams.bottomMargin,
        )

        // This is the alert's bottom edge, and tinting starts once it is at or above the status
        // bar height. For example, t=0.9 with height 120 gives 12, which is under 24.
        tintStatusBar(marginTop + targetView.height)
        setTopMargin(marginTop + targetView.height - statusBarHeight)
        targetView.layoutParams = viewLayoutParams
    }
}
