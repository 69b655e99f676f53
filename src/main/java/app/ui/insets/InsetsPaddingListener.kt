package app.ui.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat as J0_2
import androidx.core.view.OnApplyWindowInsetsListener as M_2
import androidx.core.view.WindowInsetsAnimationCompat as v0_2

/**
 * Pads the view from insets, but while a system-bars animation runs only the bottom padding
 * follows it and other changes wait until it ends.
 */
class InsetsPaddingListener(
    private val basePadding: Int = 0
) : v0_2.Callback(
    basePadding
), M_2 {

    companion object {
        private val systemBarsTypes = J0_2.Type.systemBars()
        private val imeTypes = J0_2.Type.ime()
    }

    private var hostView: View? = null
    private var animating = false
    private var pendingInsets: J0_2? = null

    private fun applyDeferredPadding() {
        val insets = pendingInsets ?: return
        val view = hostView ?: return
        val imeInsets = insets.getInsets(imeTypes)
        // The bottom never grows past the padding reached during the animation, so the end can
        // keep it or shrink it but not raise it.
        val bottom = minOf(view.paddingBottom, insets.maxBottomInset())
        view.setPadding(imeInsets.left, imeInsets.top, imeInsets.right, bottom)
        pendingInsets = null
    }

    /**
     * This is the larger of the system-bars and ime bottoms, e.g. 48 and 300 gives 300.
     */
    private fun J0_2.maxBottomInset() = maxOf(
        getInsets(systemBarsTypes).bottom,
        getInsets(imeTypes).bottom
    )

    private fun v0_2.isSystemBarsAnimation(): Boolean =
        typeMask and systemBarsTypes != 0

    override fun onApplyWindowInsets(
        view: View,
        insets: J0_2
    ): J0_2 {
        // This is kept for use by e() and by the deferred padding.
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
            pendingInsets = J0_2(insets)
        }

        return J0_2.CONSUMED
    }

    override fun onEnd(animation: v0_2) {
        super.onEnd(animation)
        if (animation.isSystemBarsAnimation()) {
            animating = false
            applyDeferredPadding()
        }
    }

    override fun onPrepare(animation: v0_2) {
        super.onPrepare(animation)
        if (animation.isSystemBarsAnimation()) {
            animating = true
            // Insets left from an earlier run are dropped, so only those received during this
            // animation get applied.
            pendingInsets = null
        }
    }

    override fun onProgress(
        insets: J0_2,
        runningAnimations: MutableList<v0_2>
    ): J0_2 {
        // Only the first system-bars animation counts, and left, top and right padding stay as
        // they are.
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

                return J0_2.CONSUMED
            }
        }
        return insets
    }

}
