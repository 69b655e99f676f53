package com.obsazo.taxi.rides.core.ui.banner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Кастомная ImageView с настроенным scaleType и Matrix для корректного отображения изображения:
 * центрирует изображение по горизонтали без масштабирования и прижимает по нижней границе.
 */
class BottomCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    init {
        setupMatrixScaleType()
    }

    private fun setupMatrixScaleType() {
        // Only the MATRIX scale type makes the image matrix set in setFrame take effect.
        scaleType = ScaleType.MATRIX
    }

    /**
     * Runs before super stores the new bounds. For example, a 400x300 view with a 200x100 drawable
     * gets an offset of (100, 200): unscaled, centred horizontally and flush with the bottom.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val drawable = getDrawable() ?: return super.setFrame(l, t, r, b)

        val dWidth = drawable.intrinsicWidth.toFloat()
        val dHeight = drawable.intrinsicHeight.toFloat()

        val matrix = getImageMatrix()
        matrix.setScale(1f, 1f, 0f, 0f)
        matrix.postTranslate(
            (r - l - dWidth * 1f) / 2,
            (b - t - dHeight * 1f)
        )
        setImageMatrix(matrix)

        return super.setFrame(l, t, r, b)
    }

    companion object
}
