/*
 * Enables or disables every descendant view at any depth, leaving the group itself unchanged.
 */
package app.ui

import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.setEnabledRecursively(enabled: Boolean) {
    this.children.forEach { childView ->
        childView.isEnabled = enabled
        if (childView is ViewGroup) childView.setEnabledRecursively(enabled)
    }
}
