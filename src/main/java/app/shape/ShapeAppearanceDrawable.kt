/*
 * Draws a Material shape appearance model as a filled shape with an optional ring-shaped stroke,
 * taking colors from color state lists and tinting them through PorterDuff filters. Geometry
 * setters go through the overridden invalidateSelf, which marks the paths dirty. The next draw
 * then rebuilds the outer path and, for a positive stroke width, an inset path and inset model. It
 * paints the outer shape in the stroke color and the inset shape in the fill color. State, tint
 * and alpha changes only re-resolve colors and call the base invalidateSelf, so they skip path
 * work. getOutline and getTransparentRegion recompute the outer path on their own, writing into
 * the same path and bounds fields that draw uses.
 */
package app.shape

import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.RelativeCornerSize
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.shape.Shapeable

class ShapeAppearanceDrawable(shapeAppearance: ShapeAppearanceModel) : Drawable(), Shapeable {
    /**
     * Current model. setShapeAppearanceModel replaces it and marks the paths dirty.
     */
    private var shapeAppearance: ShapeAppearanceModel
    private val shapePathProvider = ShapeAppearancePathProvider()
    /**
     * Outer path for drawableBounds. draw, getOutline and getTransparentRegion all write into this
     * one object.
     */
    private val path = Path()

    /**
     * Inset fill path, used only with a stroke. It is created on first use, so a drawable without
     * a stroke never allocates it.
     */
    private val lazyPath = lazy(LazyThreadSafetyMode.NONE){ Path() }
    private var fillColorList: ColorStateList? = null
    private var strokeColorList: ColorStateList? = null

    /**
     * Colors resolved for the current state. A list with no entry for the state keeps the previous
     * color as the default, so both start as 0, which is fully transparent.
     */
    private var fillColor = 0
    private var strokeColor = 0

    private var strokeWidth = 0f

    private var expandForStroke = false
    /**
     * Inset model from the last updatePath. It is non-null exactly when that update saw a positive
     * stroke width, and draw uses this to pick the inset fill.
     */
    private var strokeShapeAppearance: ShapeAppearanceModel? = null

    /**
     * Float copy of bounds, grown outward by strokeWidth when expandForStroke is set.
     */
    private var drawableBounds = RectF()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fillColorFilter: PorterDuffColorFilter? = null
    private var strokeColorFilter: PorterDuffColorFilter? = null
    private var tintList: ColorStateList? = null
    private var strokeTintList: ColorStateList? = null
    private val lazyClearPaint = lazy(LazyThreadSafetyMode.NONE){ createClearPaint() }
    /**
     * One mode shared by the fill and stroke tint filters.
     */
    private var tintMode: PorterDuff.Mode? = PorterDuff.Mode.SRC_IN



    /**
     * Passed to the path provider and multiplied into round-rect corner sizes; nothing here
     * changes it from 1.
     */
    private var scale = 1f


    /**
     * Set by invalidateSelf and cleared by draw, so paths are rebuilt at most once per
     * invalidation.
     */
    private var dirty = true

    init {
        this.shapeAppearance = shapeAppearance

    }

    /**
     * Example: bounds 0,0,100,100, strokeWidth 4 and a 10px absolute corner. The outer path covers
     * the full rect; the inset path uses 4,4,96,96 with that corner adjusted by -2 to 8. Relative
     * corners keep their fraction of the smaller rect.
     */
    private fun updatePath() {
        updateDrawableBounds()
        shapePathProvider.calculatePath(
            shapeAppearance,
            scale,
            drawableBounds,
            path
        )
        if (strokeWidth > 0) {
            // With a stroke, the fill is drawn with a reduced shape: the bounds are inset by the
            // stroke width and corner sizes other than RelativeCornerSize are offset by half the stroke width.
            val strokeInsetOffset = -strokeWidth / 2
            updateInsetBounds()
            val strokeInsetShapeAppearance = shapeAppearance.withTransformedCornerSizes { cornerSize: CornerSize ->
                if (cornerSize !is RelativeCornerSize) {
                    AdjustedCornerSize(strokeInsetOffset, cornerSize)
                } else {
                    cornerSize
                }
            }
            strokeShapeAppearance = strokeInsetShapeAppearance
            shapePathProvider.calculatePath(
                strokeInsetShapeAppearance,
                scale,
                getInsetBounds(),
                getPath()
            )
        } else {
            strokeShapeAppearance = null
        }
    }

    /**
     * Returns null, meaning no filter, when either the list or the mode is null. Otherwise it uses
     * the color for the current state, or transparent if the list has no match.
     */
    private fun createTintFilter(
        tintList: ColorStateList?, tintMode: PorterDuff.Mode?
    ): PorterDuffColorFilter? {
        if (tintList == null || tintMode == null) {
            return null
        }
        val color = tintList.getColorForState(state, Color.TRANSPARENT)
        return PorterDuffColorFilter(color, tintMode)
    }


    /**
     * Erases destination pixels where it draws; draw uses it only inside a saved layer.
     */
    private fun createClearPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        return paint
    }

    /**
     * A plain rounded rectangle has one corner size for all four corners, so the top-right size
     * stands in for them all and is scaled like the path.
     */
    private fun drawShape(
        canvas: Canvas, paint: Paint, shapePath: Path, shapeAppearanceModel: ShapeAppearanceModel, bounds: RectF
    ) {

        // Round rects are drawn directly instead of through the path.
        if (shapeAppearanceModel.isRoundRect(bounds)) {
            val cornerSize = shapeAppearanceModel.topRightCornerSize.getCornerSize(bounds) * scale
            canvas.drawRoundRect(bounds, cornerSize, cornerSize, paint)
        } else {
            canvas.drawPath(shapePath, paint)
        }
    }


    /**
     * Only colors change, so onStateChange re-resolves them without rebuilding paths.
     */
    fun strokeColorList(strokeColorList: ColorStateList?) {
        if (this.strokeColorList != strokeColorList) {
            this.strokeColorList = strokeColorList
            onStateChange(state)
        }
    }
    fun fillColorList(fillColorList: ColorStateList?) {
        if (this.fillColorList != fillColorList) {
            this.fillColorList = fillColorList
            onStateChange(state)
        }
    }

    /**
     * Expands the drawn bounds outward by the stroke width.
     */
    fun expandForStroke(value: Boolean) {
        // Uses the overridden invalidateSelf because drawableBounds depends on this flag.
        if (expandForStroke != value) {
            expandForStroke = value
            invalidateSelf()
        }
    }

    /**
     * Only widths above 0 build the inset path and draw a stroke; zero or negative widths draw the
     * fill alone.
     */
    fun strokeWidth(value: Float) {
        if (strokeWidth != value) {
            strokeWidth = value
            invalidateSelf()
        }
    }

    /**
     * Reported as translucent whatever the colors are.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getShapeAppearanceModel(): ShapeAppearanceModel {
        return shapeAppearance
    }

    /**
     * Both updates are run into separate vals, so the filter update is never skipped by
     * short-circuiting. The base invalidateSelf repaints without marking the paths dirty.
     */
    override fun onStateChange(state: IntArray): Boolean {
        val colorsChanged = updateFillAndStrokeColors(state)
        val filtersChanged = updateTintFilters()
        val invalidateSelf = colorsChanged || filtersChanged
        if (invalidateSelf) {
            super.invalidateSelf()
        }
        return invalidateSelf
    }
    /**
     * Returns true if either resolved color changed. A null list leaves its color as it was.
     */
    private fun updateFillAndStrokeColors(state: IntArray): Boolean {
        var invalidate = false
        if (fillColorList != null) {
            val newFillColor = fillColorList!!.getColorForState(state, fillColor)
            if (fillColor != newFillColor) {
                invalidate = true
                fillColor = newFillColor
            }
        }
        return if (strokeColorList != null) {
            val newStrokeColor = strokeColorList!!.getColorForState(state, strokeColor)
            if (strokeColor != newStrokeColor) {
                invalidate = true
                strokeColor = newStrokeColor
            }
            invalidate
        } else {
            invalidate
        }
    }

    /**
     * Rebuilds both filters from the current state and reports whether either differs from the one
     * it replaced.
     */
    private fun updateTintFilters(): Boolean {
        val oldFillColorFilter: PorterDuffColorFilter? = fillColorFilter
        val oldStrokeColorFilter: PorterDuffColorFilter? = strokeColorFilter
        fillColorFilter = createTintFilter(tintList, tintMode)
        strokeColorFilter = createTintFilter(strokeTintList, tintMode)
        return oldFillColorFilter != fillColorFilter || oldStrokeColorFilter != strokeColorFilter
    }

    override fun isStateful(): Boolean {
        return (super.isStateful() || tintList != null && tintList!!.isStateful
                || strokeTintList != null && strokeTintList!!.isStateful
                || strokeColorList != null && strokeColorList!!.isStateful
                || fillColorList != null && fillColorList!!.isStateful)
    }
    override fun draw(canvas: Canvas) {

        if (dirty) {
            updatePath()
            dirty = false
        }
        val strokeShapeAppearance = strokeShapeAppearance
        // Scales the color's own alpha by the drawable alpha. For example, fill alpha 255 with
        // drawable alpha 128 gives 128.
        val fillColorAlpha = multiplyAlphaWithOpacity(
            Color.alpha(
                fillColor
            ), drawableAlpha
        )
        // Without a stroke this stays 0, which skips both the stroke pass and the layer.
        val strokeColorAlpha: Int = if (strokeWidth > 0) {
            multiplyAlphaWithOpacity(
                Color.alpha(
                    strokeColor
                ), drawableAlpha
            )
        } else {
            0
        }
        // A layer is needed only when the stroke shows and the fill is not fully opaque. The
        // stroke is painted as the whole outer shape, so its inner part must be cleared
        // before the fill is drawn. When the fill is opaque, it covers that inner part instead.
        val useStrokePaint = strokeColorAlpha > 0 && fillColorAlpha < 255
        val useLayer = useStrokePaint
        val saveLayerCount = if (useLayer) {
            // The layer covers drawableBounds, which can extend past bounds when expandForStroke
            // is on.
            canvas.saveLayer(
                drawableBounds,
                null
            )
        } else {
            0
        }
        // The stroke is not drawn with a stroke style. The full outer shape is filled in the
        // stroke color, and the inset fill or the clear pass that follows leaves only a ring of
        // strokeWidth.
        if (strokeColorAlpha > 0) {
            // Color is set before alpha because setting the color also replaces the paint's alpha.
            fillPaint.color = strokeColor
            fillPaint.alpha = strokeColorAlpha
            fillPaint.colorFilter = strokeColorFilter
            drawShape(canvas, fillPaint, path, shapeAppearance,
                drawableBounds
            )
            if (useLayer && strokeShapeAppearance != null) {
                // CLEAR punches the inset shape out of the layer only, so content under the
                // drawable stays visible through the ring and any translucent fill.
                drawShape(
                    canvas, getClearPaint(), getPath(),
                    strokeShapeAppearance, getInsetBounds()
                )
            }
        }
        // A fully transparent fill is skipped. With a translucent stroke, the stroke shows only as
        // a ring, because the clear pass already removed the inside.
        if (fillColorAlpha > 0) {
            fillPaint.strokeWidth = 0f
            fillPaint.color = fillColor
            fillPaint.alpha = fillColorAlpha
            fillPaint.colorFilter = fillColorFilter
            // A non-null inset model means the last path update had a stroke, so the fill takes
            // the inset shape.
            if (strokeShapeAppearance != null) {
                drawShape(
                    canvas,
                    fillPaint,
                    getPath(),
                    strokeShapeAppearance,
                    getInsetBounds()
                )
            } else {
                drawShape(
                    canvas,
                    fillPaint,
                    path,
                    shapeAppearance,
                    drawableBounds
                )
            }
        }
        if (useLayer) {
            // The inner fill shape was cleared from the layer after the stroke pass, so the
            // layer is restored here.
            canvas.restoreToCount(saveLayerCount)
        }


    }

    /**
     * Rebuilds the outer path into the shared path field but leaves the dirty flag alone. For a
     * plain rounded rectangle it uses the top-left corner size.
     */
    override fun getOutline(outline: Outline) {
        updateDrawableBounds()
        if (shapeAppearance.isRoundRect(drawableBounds)) {
            val cornerSize = shapeAppearance.topLeftCornerSize.getCornerSize(drawableBounds) * scale
            outline.setRoundRect(bounds, cornerSize)
            return
        }
        shapePathProvider.calculatePath(shapeAppearance, scale,
            drawableBounds, path
        )
        // Before API 29, setConvexPath accepts only convex paths, so a concave outline is skipped
        // there. From API 29 any path is tried.
        if (path.isConvex() || Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path)
            } catch (illegalArgumentException: IllegalArgumentException) {
                // The path is not accepted as an outline; the outline is left unset.
            }
        }
    }



    private val lazyInsetBounds = lazy(LazyThreadSafetyMode.NONE){ RectF() }

    private fun getInsetBounds() = lazyInsetBounds.value
    private fun getPath() = lazyPath.value
    private fun getClearPaint() = lazyClearPaint.value


    /**
     * Example: drawableBounds 0,0,100,100 with strokeWidth 4 gives 4,4,96,96.
     */
    private fun updateInsetBounds() {
        getInsetBounds().set(drawableBounds)
        getInsetBounds().inset(strokeWidth, strokeWidth)
    }
    /**
     * Maps parentAlpha 0..255 onto 0..256, so 255 leaves alpha unchanged. Example: alpha 200 with
     * parent 128 gives 200 * 129 = 25800, and ushr 8 gives 100.
     */
    private fun multiplyAlphaWithOpacity(alpha: Int, parentAlpha: Int): Int {
        val roundedParentAlpha = parentAlpha + (parentAlpha ushr 7)
        return alpha * roundedParentAlpha ushr 8
    }
    /**
     * Example: bounds 0,0,100,100 with strokeWidth 4 and expandForStroke becomes -4,-4,104,104.
     */
    private fun updateDrawableBounds() {
        drawableBounds.set(bounds)
        if (expandForStroke) {
            drawableBounds.inset(-strokeWidth, -strokeWidth)
        }
    }

    override fun getAlpha(): Int = drawableAlpha

    /**
     * Alpha doesn't affect geometry, so only the base invalidateSelf is called.
     */
    override fun setAlpha(alpha: Int) {
        if (this.drawableAlpha != alpha) {
            this.drawableAlpha = alpha
            super.invalidateSelf()
        }
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    /**
     * Every geometry change ends here, so the next draw rebuilds the paths.
     */
    override fun invalidateSelf() {
        dirty = true
        super.invalidateSelf()
    }
    private var drawableAlpha = 255
    private val boundsRect = Rect()
    private val boundsRegion = Region()
    private val tempRegion = Region()
    /**
     * Returns the bounds rectangle minus the area the shape covers. The region object is a field,
     * so the next call overwrites it.
     */
    override fun getTransparentRegion(): Region {
        updateDrawableBounds()


        drawableBounds.roundOut(boundsRect)
        boundsRegion.set(boundsRect)
        shapePathProvider.calculatePath(
            getShapeAppearanceModel(),
            scale,
            drawableBounds,
            path
        )

        tempRegion.setPath(path, boundsRegion)
        boundsRegion.op(tempRegion, Region.Op.DIFFERENCE)
        return boundsRegion
    }

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel
        invalidateSelf()
    }

    /**
     * Runs even when the list is unchanged and always requests a redraw.
     */
    override fun setTintList(tint: ColorStateList?) {
        tintList = tint
        updateTintFilters()
        super.invalidateSelf()
    }

    /**
     * Only a changed mode rebuilds the filters and redraws.
     */
    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        if (this.tintMode != tintMode) {
            this.tintMode = tintMode
            updateTintFilters()
            super.invalidateSelf()
        }
    }
}
