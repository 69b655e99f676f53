package app.shape

import android.animation.ValueAnimator
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * The loading spinner: an arc that turns while running. Used as a view's foreground by the loader
 * controllers and as the pull indicator of the refresh layout, where progress gives the arc's
 * length and rotation its angle while the user pulls.
 *
 * A style applied through [applyStyle] is read by index in the order of the spinner styleables:
 * color, size, stroke width, padding.
 */
class SpinnerDrawable : Drawable(), Animatable {

    private val density = Resources.getSystem().displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2.5f * density
        color = 0xFF2C2D2E.toInt()
    }

    private var size = 24f * density
    private var padding = 0f
    private var progress = 1f
    private var rotation = 0f
    private val arcBounds = RectF()

    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = ROTATION_DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotation = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun applyStyle(typedArray: TypedArray) {
        val count = typedArray.length()
        if (count > INDEX_COLOR && typedArray.hasValue(INDEX_COLOR)) {
            paint.color = typedArray.getColor(INDEX_COLOR, paint.color)
        }
        if (count > INDEX_SIZE && typedArray.hasValue(INDEX_SIZE)) {
            size = typedArray.getDimension(INDEX_SIZE, size)
        }
        if (count > INDEX_STROKE && typedArray.hasValue(INDEX_STROKE)) {
            paint.strokeWidth = typedArray.getDimension(INDEX_STROKE, paint.strokeWidth)
        }
        if (count > INDEX_PADDING && typedArray.hasValue(INDEX_PADDING)) {
            padding = typedArray.getDimension(INDEX_PADDING, padding)
        }
        invalidateSelf()
    }

    fun setPadding(padding: Float) {
        this.padding = padding
        invalidateSelf()
    }

    /** The spinner's diameter without padding. */
    fun getSize(): Float = size

    fun getProgress(): Float = progress

    /** Progress from 0 to 1 gives the share of the full arc that is drawn. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidateSelf()
    }

    fun setRotation(rotation: Float) {
        this.rotation = rotation
        invalidateSelf()
    }

    override fun start() {
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun draw(canvas: Canvas) {
        val b = bounds
        val diameter = minOf(size, minOf(b.width(), b.height()) - 2 * padding).coerceAtLeast(0f)
        if (diameter <= 0f) return
        val inset = paint.strokeWidth / 2
        val cx = b.exactCenterX()
        val cy = b.exactCenterY()
        val radius = diameter / 2 - inset
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(arcBounds, rotation - 90f, MAX_SWEEP * progress, false, paint)
    }

    override fun getIntrinsicWidth(): Int = (size + 2 * padding).toInt()

    override fun getIntrinsicHeight(): Int = (size + 2 * padding).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val ROTATION_DURATION_MS = 1000L
        const val MAX_SWEEP = 270f
        const val INDEX_COLOR = 0
        const val INDEX_SIZE = 1
        const val INDEX_STROKE = 2
        const val INDEX_PADDING = 3
    }
}
