/*
 * Shows a snackbar whose content is a SnackbarLayout, with an optional icon, custom colours and
 * one action button. The private constructor forces creation through make, which first looks for a
 * suitable parent view and returns null when none is found. Every setter forwards straight to the
 * layout, so styling can be applied before the bar is shown. Pressing the action runs the caller's
 * listener and then dismisses the bar.
 */
package ui.snackbar

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.obsazo.taxi.rides.core.ui.snackbar.SnackbarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

class CustomSnackbar private constructor(
    parent: ViewGroup,
    private val snackbarLayout: SnackbarLayout
) : BaseTransientBottomBar<CustomSnackbar>(parent, snackbarLayout, snackbarLayout) {

    /**
     * The base bar's own background and padding are cleared so only the custom layout's look
     * shows; elevation is 22dp converted to pixels, e.g. 44px on a density-2 screen.
     */
    init {
        with(view) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
            val elevationPx = 22 * resources.displayMetrics.density
            elevation = elevationPx
        }
    }

    fun setActionBackgroundColor(color: Int) {
        snackbarLayout.setActionBackground(color)
    }

    fun setAction(
        actionName: String,
        listener: (View) -> Unit = {}
    ) {
        snackbarLayout.setActionText(
            actionText = actionName,
            actionListener = { view -> invokeActionAndDismiss(listener, view) }
        )
    }

    fun setActionTextColor(color: Int) {
        snackbarLayout.setActionTextColor(color)
    }

    fun setBackgroundTint(color: Int) {
        snackbarLayout.setBackgroundTint(color)
    }

    fun setIcon(icon: Drawable) {
        snackbarLayout.setIcon(icon)
    }

    fun setMessage(message: CharSequence) {
        snackbarLayout.setMessage(message)
    }

    fun setMessageColor(color: Int) {
        snackbarLayout.setMessageColor(color)
    }

    private fun invokeActionAndDismiss(actionListener: (View) -> Unit, view: View) {
        actionListener.invoke(view)
        // Event code 1 is BaseTransientBottomBar's action dismiss event, so dismiss callbacks see
        // this as an action-triggered close.
        dispatchDismiss(1)
    }

    companion object {

        // Walks up the hierarchy to a CoordinatorLayout or the content frame,
        // otherwise falls back to the last FrameLayout passed on the way.
        private fun findSnackbarParent(view: View): ViewGroup? {
            var currentView: View? = view
            var fallback: ViewGroup? = null
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    } else {
                        fallback = currentView
                    }
                }
                // The loop ends when the parent is not a View, as at the top of the hierarchy, and
                // then the fallback is returned.
                currentView = currentView?.parent as? View
            } while (currentView != null)
            return fallback
        }

        /**
         * Returns null when no parent is found; otherwise setDuration returns the snackbar itself,
         * so the inner let yields the configured instance.
         */
        fun make(view: View, message: CharSequence, durationMillis: Int): CustomSnackbar? {
            return findSnackbarParent(view)?.let { parent ->
                val layout = SnackbarLayout(view.context)
                return@let CustomSnackbar(parent, layout).let { snackbar ->
                    snackbar.setMessage(message)
                    snackbar.setDuration(durationMillis)
                }
            }
        }
    }
}
