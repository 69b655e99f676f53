/*
 * Draws a rounded-rectangle drop shadow by rendering it once into a bitmap, turning that bitmap
 * into a nine-patch, and stretching it around the current content bounds. A shadow spec supplies
 * color, offsets, blur size and corner sizes; it can be set directly or read from a style by
 * setShadowStyle. setSize supplies the bounds that the corner sizes resolve against. The bitmap is
 * rebuilt when the spec or the resolved radii change, while a plain resize only moves the
 * nine-patch. draw paints the result with the current alpha.
 */
package app.shadow

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import kotlin.math.roundToInt
import app.R
import app.ui.insets.InsetsBitmapHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import kotlin.math.max

class ShadowDrawable(private val context: Context) {

    /**
     * Resolved corner radii in pixels. They keep their last values, initially zero, until the
     * bounds are non-empty.
     */
    private var cornerTopLeft = 0f
    private var cornerTopRight = 0f
    private var cornerBottomLeft = 0f
    private var cornerBottomRight = 0f
    /**
     * Null whenever the spec has no visible shadow, which makes draw do nothing.
     */
    private var shadowDrawable: Drawable? = null
    /**
     * Content area from setSize, always at the origin; it is empty until the first call.
     */
    private val bounds = RectF()
    /**
     * How far the shadow reaches past bounds on each side; it is also the margin left around the
     * shape inside the bitmap.
     */
    private val shadowPadding = RectF()

    /**
     * Applied only at draw time, so changing it never rebuilds the bitmap.
     */
    var alpha = 1f
        set(value) {
            val newValue = value.coerceIn(0f, 1f)
            if (field != newValue) {
                field = newValue
            }
        }

    var shadowSpec = ShadowSpec()
        set(value) {
            if (field != value) {
                field = value
                // Radii are recomputed first because updateDrawable sizes the bitmap and the
                // stretch area from them; the drawable is rebuilt even when the radii are
                // unchanged.
                updateCornerSizes()
                updateDrawable()
            }
        }

    /**
     * Dimension values become fixed pixel sizes and fractions become sizes relative to the bounds;
     * a missing value or any other type gives null, which means unset.
     */
    private fun TypedArray.parseCornerSize(index: Int): CornerSize? {
        return when (peekValue(index)?.type) {
            TypedValue.TYPE_DIMENSION -> AbsoluteCornerSize(
                TypedValue.complexToDimensionPixelSize(peekValue(index).data, resources.displayMetrics).toFloat()
            )
            TypedValue.TYPE_FRACTION -> RelativeCornerSize(peekValue(index).getFraction(1f, 1f))
            else -> null
        }
    }

    private fun updateDrawable() {
        if (!shadowSpec.hasVisibleShadow()) {
            shadowDrawable = null
            return
        }

        // 计算阴影形状
        val widthCornerSize = max(cornerTopLeft, cornerBottomLeft) + max(cornerTopRight, cornerBottomRight)
        val heightCornerSize = max(cornerTopLeft, cornerTopRight) + max(cornerBottomLeft, cornerBottomRight)
        var width = 2 * context.resources.displayMetrics.density
        width += widthCornerSize.coerceAtLeast(40 * context.resources.displayMetrics.density)
        var height = 2 * context.resources.displayMetrics.density
        height += heightCornerSize.coerceAtLeast(40 * context.resources.displayMetrics.density)

        // 计算阴影偏移padding
        // 规则是shadowSize * 1.5
        val padding = shadowSpec.shadowSize * 1.5f
        // Offsets move padding from one side to the other: size 8 with offsetY 4 gives a padding
        // of 12, so top is 8 and bottom is 16. Each side is floored at 0, so a large offset cannot
        // produce negative space.
        shadowPadding.set(
            (padding - shadowSpec.shadowOffsetX).coerceAtLeast(0f),
            (padding - shadowSpec.shadowOffsetY).coerceAtLeast(0f),
            (padding + shadowSpec.shadowOffsetX).coerceAtLeast(0f),
            (padding + shadowSpec.shadowOffsetY).coerceAtLeast(0f)
        )

        // 绘制形状
        val roundRectPath = Path()
        val pathProvider = ShapeAppearancePathProvider()
        // Corner family 0 is the rounded family in the Material shape library.
        val shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
            setTopLeftCorner(0, cornerTopLeft)
            setTopRightCorner(0, cornerTopRight)
            setBottomLeftCorner(0, cornerBottomLeft)
            setBottomRightCorner(0, cornerBottomRight)
        }.build()
        pathProvider.calculatePath(shapeAppearanceModel, 1f, RectF(0f, 0f, width, height), roundRectPath)

        // 计算图片尺寸
        val bitmapWidth = width + shadowPadding.left + shadowPadding.right
        // The four stretch edges passed to the nine-patch lie inside the corner and padding
        // margins. With 16px corners and 12px left padding, the stretchable area starts at x=28,
        // so the corners and the blurred edges keep their size when stretched.
        val bitmapHeight = height + shadowPadding.top + shadowPadding.bottom
        // ARGB_8888 keeps the alpha channel that both the blur and the later clearing depend on.
        val bitmap = Bitmap.createBitmap((bitmapWidth).roundToInt(),
            (bitmapHeight).roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // 绘制阴影
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = shadowSpec.shadowColor
            setShadowLayer(
                shadowSpec.shadowSize,
                shadowSpec.shadowOffsetX,
                shadowSpec.shadowOffsetY,
                shadowSpec.shadowColor
            )
        }
        // Clearing the shape's area leaves only the shadow outside the outline, so translucent
        // content drawn above is not tinted by it.
        val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // 移动形状到shape原点位置
        val matrix = Matrix()
        // Shifts the shape so the blur spilling to the left and upward stays inside the bitmap.
        matrix.postTranslate(shadowPadding.left, shadowPadding.top)
        roundRectPath.transform(matrix)

        // 绘制阴影
        canvas.drawPath(roundRectPath, shadowPaint)
        // 然后绘制一个形状的透明图形，去除中心阴影
        canvas.drawPath(roundRectPath, clearPaint)

        // 计算拉伸区域
        shadowDrawable = NinePatchDrawable(context.resources,
            InsetsBitmapHelper.createNinePatchChunk(bitmap,
                (
                    max(cornerTopLeft, cornerBottomLeft) + shadowPadding.left
                ).roundToInt(),
                (
                    max(cornerTopLeft, cornerTopRight) + shadowPadding.top
                ).roundToInt(),
                (
                    bitmapWidth - max(cornerTopRight, cornerBottomRight) - shadowPadding.right
                ).roundToInt(),
                (
                    bitmapHeight - max(cornerBottomLeft, cornerBottomRight) - shadowPadding.bottom
                ).roundToInt()
            )
        )
        // Before the first setSize there are no bounds to place the new drawable in.
        if (!bounds.isEmpty) {
            updateBounds()
        }
    }

    /**
     * Returns whether any radius changed, so callers can skip rebuilding the bitmap otherwise;
     * with empty bounds it returns false and keeps the old radii. Each corner takes the larger of
     * the shared size and its own size, with missing sizes counting as 0. For example, a shared
     * 8px with a 50% top-left on 100x40 bounds gives top-left 20 and the rest 8.
     */
    private fun updateCornerSizes(): Boolean {
        var updated = false
        if (bounds.isEmpty) {
            return false
        }
        val absoluteCornerSize = shadowSpec.cornerSize?.getCornerSize(bounds) ?: 0f
        val newCornerTopLeft = max(absoluteCornerSize, shadowSpec.cornerSizeTopLeft?.getCornerSize(bounds) ?: 0f)
        val newCornerTopRight = max(absoluteCornerSize, shadowSpec.cornerSizeTopRight?.getCornerSize(bounds) ?: 0f)
        val newCornerBottomLeft = max(absoluteCornerSize, shadowSpec.cornerSizeBottomLeft?.getCornerSize(bounds) ?: 0f)
        val newCornerBottomRight = max(absoluteCornerSize, shadowSpec.cornerSizeBottomRight?.getCornerSize(bounds) ?: 0f)
        if (cornerTopLeft != newCornerTopLeft
            || cornerTopRight != newCornerTopRight
            || cornerBottomLeft != newCornerBottomLeft
            || cornerBottomRight != newCornerBottomRight) {
            updated = true
        }
        if (updated) {
            cornerTopLeft = newCornerTopLeft
            cornerTopRight = newCornerTopRight
            cornerBottomLeft = newCornerBottomLeft
            cornerBottomRight = newCornerBottomRight
        }
        return updated
    }

    /**
     * Grows the bounds by the padding so the cleared center lines up with the content and the blur
     * falls outside it.
     */
    private fun updateBounds() {
        shadowDrawable?.setBounds(
            (bounds.left - shadowPadding.left).roundToInt(),
            (bounds.top - shadowPadding.top).roundToInt(),
            (bounds.right + shadowPadding.right).roundToInt(),
            (bounds.bottom + shadowPadding.bottom).roundToInt()
        )
    }

    fun draw(canvas: Canvas) {
        // An alpha of 0.5 becomes 127, because toInt truncates.
        shadowDrawable?.alpha = (alpha * 255).toInt()
        shadowDrawable?.draw(canvas)
    }

    /**
     * A resize rebuilds the bitmap only when relative corner sizes resolve to new radii; otherwise
     * only the drawable's bounds move.
     */
    fun setSize(width: Int, height: Int) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        if (updateCornerSizes()) {
            updateDrawable()
        } else {
            updateBounds()
        }
    }

    fun setShadowStyle(styleResId: Int) {
        // Resource id 0 resets to the default spec, which has no visible shadow and so clears the
        // drawable.
        shadowSpec = if (styleResId == 0) {
            ShadowSpec()
        } else {
            val resources = context.obtainStyledAttributes(styleResId, R.styleable.ShadowStyle)
            // Absent attributes default to transparent and 0, and absent corner sizes default to
            // null.
            ShadowSpec(
                shadowColor = resources.getColor(R.styleable.ShadowStyle_appShadowColor, Color.TRANSPARENT),
                shadowOffsetX = resources.getDimension(R.styleable.ShadowStyle_appShadowOffsetX, 0f),
                shadowOffsetY = resources.getDimension(R.styleable.ShadowStyle_appShadowOffsetY, 0f),
                shadowSize = resources.getDimension(R.styleable.ShadowStyle_appShadowSize, 0f),
                cornerSize = resources.parseCornerSize(R.styleable.ShadowStyle_appCornerSize),
                cornerSizeTopLeft = resources.parseCornerSize(R.styleable.ShadowStyle_appCornerSizeTopLeft),
                cornerSizeTopRight = resources.parseCornerSize(R.styleable.ShadowStyle_appCornerSizeTopRight),
                cornerSizeBottomLeft = resources.parseCornerSize(R.styleable.ShadowStyle_appCornerSizeBottomLeft),
                cornerSizeBottomRight = resources.parseCornerSize(R.styleable.ShadowStyle_appCornerSizeBottomRight)
            ).also {
                // Recycled only after every value has been read into the spec.
                resources.recycle()
            }
        }
    }

    companion object
}
