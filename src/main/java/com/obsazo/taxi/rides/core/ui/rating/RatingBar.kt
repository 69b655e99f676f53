/*
 * Draws a horizontal row of star drawables and colors them so the stars up to the rating show
 * colorFull and the rest show colorEmpty, with fractional ratings filling part of a star. Setting
 * starCount resizes starBounds, onLayout positions them through updateStarBounds, and onDraw first
 * draws the drawable into each bound, then paints two SRC_IN rectangles split at the edge from
 * computeClipEdge. The view is measured from star size, spacing and padding. The rating is
 * described to accessibility services and kept across instance-state saves through SavedState.
 */
package com.obsazo.taxi.rides.core.ui.rating

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

open class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ratingBarStyle,
    defStyleRes: Int = R.style.Widget_RatingBar
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Values are clamped to 0..starCount, so with 5 stars, 7 is stored as 5 and -1 as 0; a redraw
     * happens only when the clamped value differs.
     */
    open var rating: Float = 0f
        set(value) {
            val clippedFloat = value.coerceIn(0f, starCount.toFloat())
            if (field != clippedFloat) {
                field = clippedFloat
                invalidate()
            }
        }

    /**
     * Negative counts become 0. starBounds is grown or shrunk from its end to match, so going from
     * 5 to 3 removes the last two Rects. The rating is clamped down to the new count before layout
     * is requested.
     */
    var starCount: Int = 0
        set(value) {
            val clippedInt = value.coerceAtLeast(0)
            if (field != clippedInt) {
                field = clippedInt
                val starListSize = starBounds.size
                val sizeDiff = clippedInt - starListSize
                repeat(abs(sizeDiff)) {
                    if (sizeDiff > 0) {
                        starBounds.add(Rect())
                    } else {
                        starBounds.removeAt(starBounds.lastIndex)
                    }
                }

                if (rating > field) {
                    rating = field.toFloat()
                }

                requestLayout()
            }
        }

    var starSize: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var starSpace: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var starDrawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var colorFull: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var colorEmpty: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Holds one Rect per star. The starCount setter sizes it and updateStarBounds positions it;
     * onDraw, computeClipEdge and subclasses read it.
     */
    protected val starBounds = mutableListOf<Rect>()
    /**
     * Reused for both color rectangles on every draw.
     */
    private var clipRect = Rect()

    // SRC_IN tints only the pixels of the stars that were already drawn
    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isAntiAlias = true
    }

    init {
        // The hardware layer gives the view its own offscreen buffer, so the SRC_IN rectangles in
        // onDraw blend only with the stars this view drew.
        setLayerType(View.LAYER_TYPE_HARDWARE, Paint())

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyleAttr, defStyleRes)
        // starCount is read before rating so that the rating setter clamps against the real count
        // rather than 0.
        starCount = styledAttrs.getInt(R.styleable.RatingBar_starCount, 0)
        starSize = styledAttrs.getDimensionPixelSize(R.styleable.RatingBar_starSize, 0)
        starSpace = styledAttrs.getDimensionPixelSize(R.styleable.RatingBar_starSpace, 0)
        starDrawable = styledAttrs.getDrawable(R.styleable.RatingBar_starDrawable)
        colorFull = styledAttrs.getColor(R.styleable.RatingBar_colorFull, 0)
        colorEmpty = styledAttrs.getColor(R.styleable.RatingBar_colorEmpty, 0)
        rating = styledAttrs.getFloat(R.styleable.RatingBar_rating, 0f)
        styledAttrs.recycle()
    }

    // x coordinate where the filled part of the stars ends for the given rating
    private fun computeClipEdge(rating: Float): Int {
        // With stars 40 wide spaced 10 apart from x=0, rating 2.5 picks the third star (left 100)
        // and returns 100 + 20 = 120.
        val fullStarCount = floor(rating).toInt()
        return if (fullStarCount < starBounds.size) {
            val clipPoint = starBounds[fullStarCount]
            val starWidth = clipPoint.width()
            val starStart = clipPoint.left
            starStart + ((rating - fullStarCount) * starWidth).roundToInt()
        } else {
            // A rating equal to the star count fills through the last star's right edge; with no
            // stars the edge is 0.
            starBounds.lastOrNull()?.right ?: 0
        }
    }

    private fun getRatingDescription(): CharSequence {
        // Splits the rating into its whole part and its tenths, truncated, for the formatted
        // string.
        val ratingFraction = ((rating - ratingInt) / 0.1f).toInt()
        return resources.getString(R.string.rating_bar_number_score, ratingInt, ratingFraction)
    }

    protected fun isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

    protected open fun updateStarBounds() {
        // Centers the row inside the view. For width 300 with five 40px stars, 10px spacing and no
        // padding, the minimum width is 240, so the first star starts at x=30.
        var offsetX = (width - getSuggestedMinimumWidth()) / 2 + paddingLeft
        val offsetY = (height - getSuggestedMinimumHeight()) / 2 + paddingTop

        for (strip in starBounds) {
            strip.set(offsetX, offsetY, offsetX + starSize, offsetY + starSize)
            offsetX += starSize + starSpace
        }
    }

    /**
     * Number of completely filled stars.
     */
    protected val ratingInt: Int
        get() = floor(rating).toInt()

    override fun getSuggestedMinimumHeight(): Int =
        starSize + paddingTop + paddingBottom

    /**
     * Five 40px stars with 10px spacing give 200 + 40 = 240 plus horizontal padding; the max keeps
     * the spacing term at 0 when there are no stars.
     */
    override fun getSuggestedMinimumWidth(): Int =
        (starSize * starCount + starSpace * max(starCount - 1, 0)
                + paddingLeft + paddingRight)

    override fun onDraw(canvas: Canvas) {
        // Without a drawable nothing is drawn, not even the color rectangles.
        val drawable = starDrawable ?: return

        // The stars must be drawn before the rectangles, because SRC_IN keeps only pixels that are
        // already present.
        for (strip in starBounds) {
            drawable.bounds = strip
            drawable.draw(canvas)
        }

        // Stars stay laid out left to right in RTL, so the rating is mirrored and the colors
        // swapped. With 5 stars and rating 2, the left three stars get colorEmpty and the right
        // two get colorFull.
        val drawRating = if (isRtl()) starCount - rating else rating
        val clippedEdge = computeClipEdge(drawRating)
        // Each rectangle is drawn only when it has a width greater than zero.
        if (clippedEdge > 0) {
            clipRect.set(0, 0, clippedEdge, height)
            paint.color = if (isRtl()) colorEmpty else colorFull
            canvas.drawRect(clipRect, paint)
        }

        if (clippedEdge < width) {
            paint.color = if (isRtl()) colorFull else colorEmpty
            clipRect.set(clippedEdge, 0, width, height)
            canvas.drawRect(clipRect, paint)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(
        nodeInfo: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(nodeInfo)
        // When ViewCompat.getAccessibilityDelegate(this) is non-null, no rating description is added.
        if (ViewCompat.getAccessibilityDelegate(this) != null) {
            return
        }
        // From API 30 the rating goes into stateDescription; on older versions it replaces
        // contentDescription.
        if (Build.VERSION.SDK_INT >= 30) {
            nodeInfo.stateDescription = getRatingDescription()
        } else {
            nodeInfo.contentDescription = getRatingDescription()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Star positions depend on the final width and height, so they are recomputed after every
        // layout pass.
        updateStarBounds()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Requests the minimum size from star metrics and padding, letting the parent's measure
        // specs limit or override it.
        setMeasuredDimension(
            View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec)
        )
    }

    override fun onRestoreInstanceState(stateParcelable: Parcelable?) {
        // Only state written by onSaveInstanceState carries a rating; any other parcelable goes to
        // the superclass unchanged.
        if (stateParcelable is SavedState) {
            super.onRestoreInstanceState(stateParcelable.superState)
            rating = stateParcelable.savedRating
        } else {
            super.onRestoreInstanceState(stateParcelable)
        }
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // The filled side depends on the layout direction, so a direction change needs a redraw.
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState(), rating)
    }

    companion object

    private class SavedState(val superState: Parcelable?, var savedRating: Float) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The superclass state is written before the rating, and createFromParcel reads them
            // back in the same order.
            dest.writeParcelable(superState, flags)
            dest.writeFloat(savedRating)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel.readParcelable(SavedState::class.java.classLoader), parcel.readFloat())
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
