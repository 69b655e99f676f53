package views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.common.setVisibleOrGone

/**
 * Small view helpers for the order form's binders: each takes the view it changes.
 */
object ViewUtils {

    /**
     * VISIBLE when true, GONE otherwise, so a hidden view takes no space.
     */
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) = view.setVisibleOrGone(isVisible)

    /**
     * The same rule as setVisible, for the form's icons.
     */
    @JvmStatic
    fun setImageVisible(view: View, isVisible: Boolean) {
        setVisible(view, isVisible)
    }

    /**
     * Only an ImageView shows an image; any other view is left as it is.
     */
    @JvmStatic
    fun setImageResource(view: View, resId: Int) {
        (view as? ImageView)?.setImageResource(resId)
    }

    /**
     * Tints an ImageView's image with the colour resource (a colour state list).
     */
    @JvmStatic
    fun setTintColorRes(view: View, colorRes: Int) {
        (view as? ImageView)?.let {
            ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(it.context, colorRes))
        }
    }

    /**
     * Lifts the line limit and the ellipsis, so the whole text shows.
     */
    @JvmStatic
    fun showFullText(view: TextView) {
        view.maxLines = Int.MAX_VALUE
        view.ellipsize = null
    }
}
