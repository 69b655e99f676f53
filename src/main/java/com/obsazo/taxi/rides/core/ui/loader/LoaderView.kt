/*
 * Shows an indeterminate spinner: construction installs a SpinnerDrawable and styles it from the
 * loaderStyle attribute, or from the default LoaderDrawable style when that attribute is absent;
 * setLoaderStyle restyles it later.
 */
package com.obsazo.taxi.rides.core.ui.loader

import app.resources.AlertStyle
import app.resources.ResourceIds
import app.shape.SpinnerDrawable
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = AlertStyle.LoaderView,
) : ProgressBar(context, attrs, defStyleAttr, defStyleRes) {

    init {
        val td = context.obtainStyledAttributes(attrs, ResourceIds.LoaderView, defStyleAttr, defStyleRes)

        isIndeterminate = true
        indeterminateDrawable = SpinnerDrawable()
        setLoaderStyle(td.getResourceId(ResourceIds.LoaderView_loaderStyle, AlertStyle.LoaderDrawable))

        td.recycle()
    }

    fun setLoaderStyle(styleId: Int) {
        // A style id of 0 means no style, so the drawable keeps its current look.
        if (styleId == 0) return
        val td = context.obtainStyledAttributes(styleId, ResourceIds.LoaderDrawable)
        (indeterminateDrawable as? SpinnerDrawable)?.applyStyle(td)
        td.recycle()
        requestLayout()
    }
}
