package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * VISIBLE when true, GONE otherwise.
 */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Inflates the layout with this group as its parent, not attached to it (what a list adapter
 * needs for a new row).
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
