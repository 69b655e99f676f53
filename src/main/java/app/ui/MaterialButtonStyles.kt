/*
 * Restyles an existing MaterialButton from a style resource at runtime: one TypedArray of that
 * style's MaterialButton attributes feeds text, shape, size, padding, colour and icon settings,
 * then the style reaches button subclasses, and the array is recycled last.
 */
package app.ui

import app.resources.R
import app.resources.applyTextAppearance
import com.obsazo.taxi.rides.core.ui.button.FloatingButton
import com.obsazo.taxi.rides.core.ui.button.LoadingButton
import com.obsazo.taxi.rides.core.ui.button.ProgressButton
import com.google.android.material.button.MaterialButton

fun MaterialButton.applyStyle(defStyleRes: Int) {
    // Each dimension read below defaults to the button's current value, so an attribute the style
    // leaves out keeps what the view already has.
    val ta = context.obtainStyledAttributes(defStyleRes, R.styleable.MaterialButton)

    ta.getResourceId(R.styleable.MaterialButton_textStyle, 0)
        .takeIf { it != 0 }
        ?.let { applyTextAppearance(it) }

    ta.getResourceId(R.styleable.MaterialButton_shapeAppearance, 0)
        .takeIf { it != 0 }
        ?.let { shapeAppearanceModel = com.google.android.material.shape.ShapeAppearanceModel.builder(context, it, 0).build() }

    val minWidthPx = ta.getDimensionPixelSize(
        R.styleable.MaterialButton_minWidth, minimumWidth
    )
    // View's minimum and TextView's min width are separate limits, so both are set.
    minimumWidth = minWidthPx
    minWidth = minWidthPx

    val minHeightPx = ta.getDimensionPixelSize(
        R.styleable.MaterialButton_minHeight, minimumHeight
    )
    minimumHeight = minHeightPx
    minHeight = minHeightPx

    // Only start and end padding come from the style; top and bottom are kept.
    setPadding(
        ta.getDimensionPixelSize(
            R.styleable.MaterialButton_paddingStart, paddingLeft
        ),
        paddingTop,
        ta.getDimensionPixelSize(
            R.styleable.MaterialButton_paddingEnd, paddingRight
        ),
        paddingBottom
    )

    ta.getColorStateList(R.styleable.MaterialButton_textColor)?.let { setTextColor(it) }

    setBackgroundTintList(ta.getColorStateList(R.styleable.MaterialButton_backgroundTint))

    setIconTint(ta.getColorStateList(R.styleable.MaterialButton_iconTint))

    iconSize = ta.getDimensionPixelSize(
        R.styleable.MaterialButton_iconSize, iconSize
    )

    iconPadding = ta.getDimensionPixelSize(
        R.styleable.MaterialButton_iconPadding, iconPadding
    )

    if (this is LoadingButton) {
        val resourceId = ta.getResourceId(R.styleable.MaterialButton_loaderStyle, 0)
        if (resourceId != 0) setLoaderStyle(resourceId)
    }

    if (this is ProgressButton) setProgressStyle(defStyleRes)
    if (this is FloatingButton) setStyle(defStyleRes)

    // Must stay after every read, as the array may not be used once recycled.
    ta.recycle()
}
