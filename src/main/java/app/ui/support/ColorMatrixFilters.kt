/*
 * Builds an Android color filter by chaining adjustments on one ColorMatrix. createFilter starts
 * from a color inversion and then calls the apply functions. Most of those functions clamp their
 * input, return early on zero and post-concatenate their own 4x5 matrix. Because each step uses
 * postConcat, the steps act on a pixel in call order, so reordering the calls changes the result.
 */
package app.ui.support

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

class ColorMatrixFilters {
    // Ограничивает значение диапазоном [-max, max]
    private fun clamp(value: Float, max: Float): Float {
        // Example: clamp(200f, 150f) gives 150f, and clamp(-200f, 150f) gives -150f.
        return Math.min(max, Math.max(value, -max))
    }

    // Линейно переводит значение из диапазона [minValue, maxValue] в [toMin, toMax]
    private fun mapRange(value: Float, minValue: Float, maxValue: Float, toMin: Float, toMax: Float): Float {
        // Every caller maps -100..100 to 0..1, which gives (value + 100) / 200. For example, 31
        // maps to 0.655, and values outside the source range land outside 0..1.
        return ((value - minValue) * (toMax - toMin) / (maxValue - minValue)) + toMin
    }

    /**
     * Adds the clamped value, in 0..255 offset units, to red, green and blue, and leaves alpha
     * alone.
     */
    fun applyBrightness(matrix: ColorMatrix, value: Float) {
        val v = clamp(value, 150.0f)

        if (v != 0.0f) {
            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        1.0f, 0.0f, 0.0f, 0.0f, v,
                        0.0f, 1.0f, 0.0f, 0.0f, v,
                        0.0f, 0.0f, 1.0f, 0.0f, v,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    )
                )
            )
        }
    }

    /**
     * Scales each channel by 1 + c and offsets it by -63.5 * c. Negative inputs give c in -1..0,
     * and positive ones read c from GAMMA_TABLE. For example, -7 gives c = -0.07, a scale of 0.93
     * and an offset of 4.445.
     */
    fun applyContrast(matrix: ColorMatrix, value: Float) {
        val v = clamp(value, 100.0f)

        if (v != 0.0f) {
            // Для положительных значений коэффициент берётся из таблицы с линейной интерполяцией
            val contrast = when {
                v < 0.0f -> v / 100.0f
                v % 1 == 0.0f -> GAMMA_TABLE[v.toInt()]
                else -> {
                    // Blends the two neighbouring entries by the fractional part. Clamping keeps
                    // fractional values below 100, so the index v.toInt() + 1 stays in range. For
                    // 50.5: 1.0 * 0.5 + 1.06 * 0.5 = 1.03.
                    GAMMA_TABLE[v.toInt()] * (1 - (v % 1)) + GAMMA_TABLE[v.toInt() + 1] * (v % 1)
                }
            }
            val scaled = (127.0f * contrast) + 127.0f
            val zoom = scaled / 127.0f
            val trans = (127.0f - scaled) / 2.0f
            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        zoom, 0.0f, 0.0f, 0.0f, trans,
                        0.0f, zoom, 0.0f, 0.0f, trans,
                        0.0f, 0.0f, zoom, 0.0f, trans,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    )
                )
            )
        }
    }

    /**
     * Rotates hue by an angle clamped to ±180 degrees and converted to radians. Each row's
     * coefficients sum to 1 at any angle, so grays keep their value. At 180 degrees cos is -1 and
     * sin is nearly 0, making the first row about -0.574, 1.43, 0.144.
     */
    fun applyHueRotate(matrix: ColorMatrix, value: Float) {
        val v = clamp(value, 180.0f) * 3.1415927f / 180.0f

        if (v != 0.0f) {
            val cosv = Math.cos(v.toDouble()).toFloat()
            val sinv = Math.sin(v.toDouble()).toFloat()
            val t1 = cosv * -0.715f + 0.715f
            val t2 = -0.072f * cosv + 0.072f
            val t3 = -0.213f * cosv + 0.213f

            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        0.787f * cosv + 0.213f + sinv * -0.213f,
                        -0.715f * sinv + t1,
                        sinv * 0.928f + t2,
                        0.0f, 0.0f,
                        0.143f * sinv + t3,
                        0.28500003f * cosv + 0.715f + 0.14f * sinv,
                        t2 + -0.283f * sinv,
                        0.0f, 0.0f,
                        t3 + -0.787f * sinv,
                        t1 + 0.715f * sinv,
                        cosv * 0.928f + 0.072f + sinv * 0.072f,
                        0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    )
                )
            )
        }
    }

    /**
     * Multiplies red, green and blue by 2 raised to the input mapped onto 0..1, so clamped inputs
     * give a factor from 1 to 2. Input 2 maps to 0.51, which gives a factor of about 1.424.
     */
    fun applyExposure(matrix: ColorMatrix, value: Float) {
        val v = clamp(value, 100.0f)

        if (v != 0.0f) {
            val pow = Math.pow(2.0, mapRange(v, -100.0f, 100.0f, 0.0f, 1.0f).toDouble()).toFloat()
            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        pow,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        pow,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        pow,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        1.0f,
                        0.0f
                    )
                )
            )
        }
    }

    fun applySaturation(matrix: ColorMatrix, value: Float) {
        val v = clamp(value, 100.0f)

        if (v != 0.0f) {
            // Positive inputs are tripled, so the factor runs from 0 at -100 to 4 at 100, and -64
            // gives 0.36. Each row sums to saturation + t = 1, which keeps grays unchanged, and a
            // factor of 0 makes all rows equal, which yields grayscale.
            val saturation = (if (v > 0.0f) v * 3.0f else v) / 100.0f + 1.0f
            val t = 1.0f - saturation

            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        saturation + 0.3086f * t,
                        0.6094f * t,
                        t * 0.082f,
                        0.0f, 0.0f,
                        0.3086f * t,
                        saturation + 0.6094f * t,
                        t * 0.082f,
                        0.0f, 0.0f,
                        0.3086f * t,
                        0.6094f * t,
                        saturation + t * 0.082f,
                        0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    )
                )
            )
        }
    }

    /**
     * Scales each channel by its input mapped to 0..1, so 0 halves a channel and 100 keeps it.
     * Inputs are not clamped and zero is not skipped. The values 31, 34, -35 give 0.655, 0.67 and
     * 0.325.
     */
    fun applyColorBalance(matrix: ColorMatrix, r: Int, g: Int, b: Int) {
        matrix.postConcat(
            ColorMatrix().also {
                it.setScale(
                    mapRange(r.toFloat(), -100.0f, 100.0f, 0.0f, 1.0f),
                    mapRange(g.toFloat(), -100.0f, 100.0f, 0.0f, 1.0f),
                    mapRange(b.toFloat(), -100.0f, 100.0f, 0.0f, 1.0f),
                    1.0f
                )
            }
        )
    }

    /**
     * Builds a fresh matrix on each call. Pixels are inverted first, then pass through the six
     * adjustments in the listed order.
     */
    fun createFilter(): ColorFilter {
        val matrix = ColorMatrix(INVERT_MATRIX)
        applyColorBalance(matrix, 31, 34, -35)
        applyHueRotate(matrix, 180.0f)
        applySaturation(matrix, -64.0f)
        applyExposure(matrix, 2.0f)
        applyBrightness(matrix, 3.0f)
        applyContrast(matrix, -7.0f)
        return ColorMatrixColorFilter(matrix)
    }

    private companion object {
        /**
         * Contrast factors for whole inputs 0..100 (101 entries), nondecreasing from 0 to 10.
         * Entry 50 is 1.0, so an input of 50 doubles each channel's scale.
         */
        private val GAMMA_TABLE = floatArrayOf(
            0.0f, 0.01f, 0.02f, 0.04f, 0.05f, 0.06f, 0.07f, 0.08f, 0.1f, 0.11f,
            0.12f, 0.14f, 0.15f, 0.16f, 0.17f, 0.18f, 0.2f, 0.21f, 0.22f, 0.24f,
            0.25f, 0.27f, 0.28f, 0.3f, 0.32f, 0.34f, 0.36f, 0.38f, 0.4f, 0.42f,
            0.44f, 0.46f, 0.48f, 0.5f, 0.53f, 0.56f, 0.59f, 0.62f, 0.65f, 0.68f,
            0.71f, 0.74f, 0.77f, 0.8f, 0.83f, 0.86f, 0.89f, 0.92f, 0.95f, 0.98f,
            1.0f, 1.06f, 1.12f, 1.18f, 1.24f, 1.3f, 1.36f, 1.42f, 1.48f, 1.54f,
            1.6f, 1.66f, 1.72f, 1.78f, 1.84f, 1.9f, 1.96f, 2.0f, 2.12f, 2.25f,
            2.37f, 2.5f, 2.62f, 2.75f, 2.87f, 3.0f, 3.2f, 3.4f, 3.6f, 3.8f,
            4.0f, 4.3f, 4.7f, 4.9f, 5.0f, 5.5f, 6.0f, 6.5f, 6.8f, 7.0f,
            7.3f, 7.5f, 7.8f, 8.0f, 8.4f, 8.7f, 9.0f, 9.4f, 9.6f, 9.8f,
            10.0f
        )

        // Инверсия цветов с сохранением альфа-канала
        private val INVERT_MATRIX = floatArrayOf(
            -1.0f, 0.0f, 0.0f, 0.0f, 255.0f,
            0.0f, -1.0f, 0.0f, 0.0f, 255.0f,
            0.0f, 0.0f, -1.0f, 0.0f, 255.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        )
    }
}
