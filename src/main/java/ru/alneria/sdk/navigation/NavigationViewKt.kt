/*
 * Helpers for NavigationView that pick a themed context and walk the view tree for navigation
 * controls.
 */
@file:JvmName("NavigationViewKt")

package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup

import ru.alneria.sdk.R

internal fun Context.contextWrapper(attrs: AttributeSet?): Context {
    val namedStyle = this.theme.obtainStyledAttributes(
        attrs,
        R.styleable.DGisThemeNavigation,
        0,
        0
    ).run {
        val style = getString(R.styleable.DGisThemeNavigation_dgis_navigatorThemeNameInternal)
        recycle()

        style
    }

    // If the XML attributes give no theme name (null or empty), the context falls back to the
    // default navigation theme; any non-empty name keeps this context unchanged.
    return if (namedStyle.isNullOrEmpty()) {
        ContextThemeWrapper(this, R.style.DGisTheme_Navigation)
    }
    else {
        this
    }
}

internal fun forEachNavigationControl(
    root: ViewGroup,
    action: (NavigationControl) -> Unit
) {
    for (i in 0 until root.childCount) {
        val child = root.getChildAt(i)
        // Detached children are skipped along with their whole subtree; a NavigationControl that
        // is also a ViewGroup is handled and then searched.
        if (child.isAttachedToWindow) {
            if (child is NavigationControl) {
                action(child)
            }

            if (child is ViewGroup) {
                forEachNavigationControl(child, action)
            }
        }
    }
}
