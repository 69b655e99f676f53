/*
 * Keeps a view padded clear of the system bars and keyboard, including while a system-bars inset
 * animation runs. onPrepare sets the animating flag, onProgress moves only the bottom padding each
 * frame, and onEnd clears the flag and applies any insets that onApplyWindowInsets stored
 * meanwhile. onApplyWindowInsets must run first, because it records the view the other callbacks
 * pad.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat

class InsetsPaddingListener(
    private val basePadding: Int = 0
) : WindowInsetsAnimationCompat.Callback(
    basePadding
), OnApplyWindowInsetsListener {

    companion object {
        private val systemBarsTypes = WindowInsetsCompat.Type.systemBars()
        private val imeTypes = WindowInsetsCompat.Type.ime()
    }

    private var hostView: View? = null
    private var animating = false
    private var pendingInsets: WindowInsetsCompat? = null

    private fun applyDeferredPadding() {
        val insets = pendingInsets ?: return
        val view = hostView ?: return
        val imeInsets = insets.getInsets(imeTypes)
        // Only lowers the bottom, keeping the smaller of the current padding and the largest new
        // bottom inset. For example, a padding of 120 with an inset of 48 becomes 48.
        val bottom = minOf(view.paddingBottom, insets.maxBottomInset())
        view.setPadding(imeInsets.left, imeInsets.top, imeInsets.right, bottom)
        pendingInsets = null
    }

    private fun WindowInsetsCompat.maxBottomInset() = maxOf(
        getInsets(systemBarsTypes).bottom,
        getInsets(imeTypes).bottom
    )

    private fun WindowInsetsAnimationCompat.isSystemBarsAnimation(): Boolean =
        typeMask and systemBarsTypes != 0

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // This is kept for use by onProgress and by the deferred padding.
        hostView = view
        if (!animating) {
            val imeInsets = insets.getInsets(imeTypes)
            view.setPadding(
                imeInsets.left,
                imeInsets.top,
                imeInsets.right,
                insets.maxBottomInset(),
            )
        } else {
            // A copy is stored so that onEnd can apply it after the animation finishes.
            pendingInsets = WindowInsetsCompat(insets)
        }

        return WindowInsetsCompat.CONSUMED
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        if (animation.isSystemBarsAnimation()) {
            animating = false
            applyDeferredPadding()
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        super.onPrepare(animation)
        if (animation.isSystemBarsAnimation()) {
            animating = true
            // Drops insets left from an earlier animation, so onEnd applies only the ones received
            // during this animation.
            pendingInsets = null
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        runningAnimations.forEach { anim ->
            if (anim.isSystemBarsAnimation()) {
                hostView?.let { view ->
                    val bottom = insets.maxBottomInset()
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        bottom
                    )
                }

                // Returns after the first matching animation, so the padding is set once per
                // frame.
                return WindowInsetsCompat.CONSUMED
            }
        }
        return insets
    }

}
