package com.obsazo.taxi.rides.core.ui.cell

import resources.R
import app.common.dpToPx
import app.ui.setEnabledRecursively
import app.ui.setOnDebouncedClickListener

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

private const val DESIRED_VIEW_ID_SPACING = 8.0f

/**
 * Base layout for component views.
 *
 * Supports adding title, subtitle, start, end and info views.
 */
abstract class BaseCellLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    protected var startView: View? = null
    protected var endView: View? = null
    protected var titleView: View? = null
    protected var subtitleView: View? = null
    protected var infoView: View? = null

    /**
     * View.NO_ID until an id attribute is given. These ids decide which inflated children addView
     * treats as cell parts.
     */
    private var titleViewResId = View.NO_ID
    private var subtitleViewResId = View.NO_ID
    private var startViewResId = View.NO_ID
    private var endViewResId = View.NO_ID
    private var infoViewResId = View.NO_ID

    private var startViewSize: Int = 0
    private var endViewSize: Int = 0
    private var infoViewSize: Int = 0
    private var startViewMarginStart: Int = 0
    private var startViewMarginTop: Int = 0
    private var startViewMarginEnd: Int = 0
    private var startViewMarginBottom: Int = 0

    private var startViewVerticalBias: Float = 0f

    /**
     * The margin between the content and the end view.
     */
    private var endViewMarginStart: Int = 0

    /**
     * Horizontal margin between the views of the title, info and end view chain.
     */
    private var chainMargin: Int = 0

    private var endViewMarginTop: Int = 0
    private var endViewMarginEnd: Int = 0
    private var endViewMarginBottom: Int = 0
    private var contentMarginStart: Int = 0
    private var contentMarginTop: Int = 0
    private var contentMarginEnd: Int = 0
    private var contentMarginBottom: Int = 0
    private var titleSubtitleSpacing: Int = 0
    private var endViewVerticalBias: Float = 0f
    /**
     * Starts true and is changed only through setCenterViewsVertically.
     */
    private var centerViewsVertically: Boolean = true
    private var subtitleAtTop: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCellLayout, defStyleAttr, defStyleRes)
        readLayoutAttributes(typedArray)
        typedArray.recycle()
    }

    /**
     * Does not pass the pressed state on to the child views.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        // Intentionally left empty.
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Applies the enabled state to every descendant, not only the direct children.
        setEnabledRecursively(enabled)
    }

    /**
     * Children inflated from XML arrive here, so any child whose id matches one of the ids read
     * from attributes is routed to its setter and gets the cell's default params and constraints
     * instead of a plain add. Params that are not ConstraintLayout params are dropped, and the
     * setter's defaults are used in their place.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val layoutParams = params as? LayoutParams

        when (child?.id?.takeIf { it != View.NO_ID }) {
            titleViewResId -> {
                setTitleView(child, layoutParams)
            }
            subtitleViewResId -> {
                setSubtitleView(child, layoutParams)
            }
            startViewResId -> {
                setStartView(child, layoutParams)
            }
            endViewResId -> {
                setEndView(child, layoutParams)
            }
            infoViewResId -> {
                setInfoView(child, layoutParams)
            }
            else -> {
                super.addView(child, index, params)
            }
        }
    }

    /**
     * Adds or replaces start view.
     * @param view - The new start view, or null to remove it.
     * @param params - The layout params specific to current layout.
     */
    fun setStartView(view: View?, params: LayoutParams? = null) {
        // Passing the same instance does nothing. Passing null removes the current start view and
        // rebuilds constraints.
        if (startView != view) {
            startView?.let(this::removeView)
            startView = view?.apply {
                // ConstraintSet can only constrain views with an id, so an id-less view gets a
                // fixed one.
                if (id == View.NO_ID) {
                    id = R.id.start_view_id
                }
                // A positive startViewSize wins over any params the caller passed.
                if (startViewSize > 0) {
                    // Index 0 puts the start view first in drawing order. The other parts are
                    // appended.
                    super.addView(view, 0, LayoutParams(startViewSize, startViewSize))
                } else {
                    super.addView(view, 0, params ?: LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    ))
                }
                // A view added later would otherwise keep its own enabled state while the cell is
                // disabled.
                syncViewEnabled(this)
            }
            updateConstraints()
        }
    }

    /**
     * Adds or replaces end view.
     * @param view - The new end view, or null to remove it.
     * @param params - The layout params specific to current layout.
     */
    fun setEndView(view: View?, params: LayoutParams? = null) {
        if (endView != view) {
            endView?.let(this::removeView)
            endView = view?.apply {
                if (id == View.NO_ID) {
                    id = R.id.end_view_id
                }
                if (endViewSize > 0) {
                    super.addView(view, -1, LayoutParams(endViewSize, endViewSize))
                } else {
                    super.addView(view, -1, params ?: LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    ))
                }
                syncViewEnabled(this)
            }
            updateConstraints()
        }
    }

    private fun syncViewEnabled(view: View) {
        view.isEnabled = isEnabled
    }

    /**
     * Adds or replaces info view.
     * @param view - The new info view, or null to remove it.
     * @param params - The layout params specific to current layout.
     */
    fun setInfoView(view: View?, params: LayoutParams? = null) {
        if (infoView != view) {
            infoView?.let(this::removeView)
            infoView = view?.apply {
                if (id == View.NO_ID) {
                    id = R.id.info_view_id
                }
                if (infoViewSize > 0) {
                    super.addView(view, -1, LayoutParams(infoViewSize, infoViewSize))
                } else {
                    super.addView(view, -1, params ?: LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    ))
                }
                syncViewEnabled(this)
            }
            updateConstraints()
        }
    }

    /**
     * Adds or replaces title view.
     * @param view - The new title view, or null to remove it.
     * @param params - The layout params specific to current layout.
     */
    fun setTitleView(view: View?, params: LayoutParams? = null) {
        if (titleView != view) {
            titleView?.let(this::removeView)
            titleView = view?.apply {
                if (id == View.NO_ID) {
                    id = R.id.title_view_id
                }
                // MATCH_CONSTRAINT lets the title fill the space between its start and end
                // constraints.
                super.addView(view, -1, params ?: LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT,
                ))
                syncViewEnabled(this)
            }
            updateConstraints()
        }
    }

    /**
     * Adds or replaces subtitle view.
     * @param view - The new subtitle view, or null to remove it.
     * @param params - The layout params specific to current layout.
     */
    fun setSubtitleView(view: View?, params: LayoutParams? = null) {
        if (subtitleView != view) {
            subtitleView?.let(this::removeView)
            subtitleView = view?.apply {
                if (id == View.NO_ID) {
                    id = R.id.subtitle_view_id
                }
                super.addView(view, -1, params ?: LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT,
                ))
                syncViewEnabled(this)
            }
            updateConstraints()
        }
    }

    /**
     * True when either part is missing or not VISIBLE, for example a title with a GONE subtitle.
     */
    protected open fun hasHiddenTitleOrSubtitle(): Boolean {
        return !(titleView?.visibility == View.VISIBLE && subtitleView?.visibility == View.VISIBLE)
    }

    /**
     * Clones the current children's constraints, rewrites horizontal and then vertical placement,
     * and applies the result. Every setter that adds, removes or moves a view goes through here.
     */
    private fun updateConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        applyStartEndConstraints(constraintSet)
        applyTitleSubtitleConstraints(constraintSet)

        constraintSet.applyTo(this)
    }

    /**
     * Touches only the start, end and info vertical placement. Bias and centering changes use this
     * instead of the full rebuild.
     */
    private fun updateVerticalConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        applyVerticalConstraints(constraintSet)

        constraintSet.applyTo(this)
    }

    /**
     * Places the title or subtitle horizontally between the start view (or parent start) and the
     * end view (or parent end). The gone margins keep the content inset by the content margin when
     * the start or end view is GONE rather than collapsed against it.
     */
    private fun applyViewConstraints(constraintSet: ConstraintSet, view: View) = with(constraintSet) {
        val startView = startView
        val endView = endView
        if (startView != null) {
            connect(view.id, START, startView.id, END, startViewMarginEnd)
            constraintSet.setGoneMargin(view.id, START, contentMarginStart)
        } else {
            connect(view.id, START, PARENT_ID, START, contentMarginStart)
        }

        val infoView = infoView
        // Only the title stops at the info view, with no margin on this side. The subtitle always
        // runs up to the end view, so it may extend under the info view.
        if (view == titleView && infoView != null) {
            connect(view.id, END, infoView.id, START)
        } else {
            if (endView != null) {
                connect(view.id, END, endView.id, START, endViewMarginStart)
                constraintSet.setGoneMargin(view.id, END, contentMarginEnd)
            } else {
                connect(view.id, END, PARENT_ID, END, contentMarginEnd)
            }
        }

        // A bias of 0 with constrained width keeps wrap-content text start-aligned and stops it
        // growing past its start and end constraints.
        constraintSet.setHorizontalBias(view.id, 0f)
        constraintSet.constrainedWidth(view.id, true)
    }

    /**
     * The info view shares the end view's top and bottom margins and its bias.
     * centerViewsVertically overrides both stored biases with 0.5.
     */
    private fun applyVerticalConstraints(constraintSet: ConstraintSet) = with(constraintSet) {
        startView?.let {
            connect(it.id, TOP, PARENT_ID, TOP, startViewMarginTop)
            connect(it.id, BOTTOM, PARENT_ID, BOTTOM, startViewMarginBottom)
            setVerticalBias(it.id, if (centerViewsVertically) 0.5f else startViewVerticalBias)
        }
        endView?.let {
            connect(it.id, TOP, PARENT_ID, TOP, endViewMarginTop)
            connect(it.id, BOTTOM, PARENT_ID, BOTTOM, endViewMarginBottom)
            setVerticalBias(it.id, if (centerViewsVertically) 0.5f else endViewVerticalBias)
        }
        infoView?.let {
            connect(it.id, TOP, PARENT_ID, TOP, endViewMarginTop)
            connect(it.id, BOTTOM, PARENT_ID, BOTTOM, endViewMarginBottom)
            setVerticalBias(it.id, if (centerViewsVertically) 0.5f else endViewVerticalBias)
        }
    }

    private fun applyStartEndConstraints(constraintSet: ConstraintSet) = with(constraintSet) {
        titleView?.let{ applyViewConstraints(this, it) }
        subtitleView?.let{ applyViewConstraints(this, it) }

        startView?.let {
            connect(it.id, START, PARENT_ID, START, startViewMarginStart)
        }
        endView?.let {
            connect(it.id, END, PARENT_ID, END, endViewMarginEnd)
        }

        applyTitleChain(this)
    }

    // Chains title, info and end views horizontally when all three are present.
    private fun applyTitleChain(constraintSet: ConstraintSet) {
        with(constraintSet) {
            val titleView = titleView ?: return
            val infoView = infoView ?: return
            val endView = endView ?: return

            connect(infoView.id, START, titleView.id, END, chainMargin)
            connect(endView.id, START, infoView.id, END, chainMargin)

            setHorizontalBias(infoView.id, 0f)
            // A bias of 1 keeps the end view at the parent end, against endViewMarginEnd, rather
            // than directly after the info view.
            setHorizontalBias(endView.id, 1f)
        }
    }

    /**
     * The two views form a packed vertical chain between contentMarginTop and contentMarginBottom.
     * Swapping subtitleAtTop only swaps which view is first; the margins stay the same.
     */
    private fun applyTitleSubtitleConstraints(constraintSet: ConstraintSet) = with(constraintSet) {
        val top = if (subtitleAtTop) subtitleView else titleView
        val bottom = if (subtitleAtTop) titleView else subtitleView
        when {
            top != null && bottom != null -> {
                setVerticalChainStyle(top.id, ConstraintSet.CHAIN_PACKED)
                // First view connects to top of layout.
                connect(top.id, TOP, PARENT_ID, TOP, contentMarginTop)
                // Second View connects to bottom of first.
                connect(bottom.id, TOP, top.id, BOTTOM, titleSubtitleSpacing)
                connect(top.id, BOTTOM, bottom.id, TOP, titleSubtitleSpacing)
                // Second View connects to bottom of layout.
                connect(bottom.id, BOTTOM, PARENT_ID, BOTTOM, contentMarginBottom)
                // Margins used when the other view is gone.
                setGoneMargin(top.id, BOTTOM, contentMarginBottom)
                // If the first view is GONE, the second still keeps contentMarginTop from the
                // parent top.
                setGoneMargin(bottom.id, TOP, contentMarginTop)
            }
            else -> (top ?: bottom)?.let {
                connect(it.id, TOP, PARENT_ID, TOP, contentMarginTop)
                connect(it.id, BOTTOM, PARENT_ID, BOTTOM, contentMarginBottom)
            }
        }
        // This also resets the vertical placement of the side views, because updateConstraints is
        // a full rebuild.
        applyVerticalConstraints(constraintSet)
    }

    /**
     * Method is used to set info view click listener
     */
    fun setInfoViewClickListener(clickListener: (View) -> Unit): Unit? =
        infoView?.setOnDebouncedClickListener {
            clickListener(it)
        }

    /**
     * Method is used to set end view click listener
     */
    fun setEndViewClickListener(clickListener: (View) -> Unit): Unit? =
        endView?.setOnDebouncedClickListener {
            clickListener(it)
        }

    /**
     * Sets style for layout.
     * @param resId - reference to style resource.
     */
    @CallSuper
    open fun setStyle(@StyleRes resId: Int) {
        // Reads only the given style. Any margin, size, id or bias it leaves out falls back to its
        // default (mostly 0) rather than keeping the current value.
        val typedArray = context.obtainStyledAttributes(resId, R.styleable.BaseCellLayout)
        applyStyleAttributes(typedArray)
        typedArray.recycle()
    }

    /**
     * Method is used to set margins for content.
     * A null value keeps the current margin of that side.
     */
    fun setContentMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        // null keeps a side unchanged, so setContentMargins(top = 4) changes only the top margin.
        contentMarginStart = start ?: contentMarginStart
        contentMarginTop = top ?: contentMarginTop
        contentMarginEnd = end ?: contentMarginEnd
        contentMarginBottom = bottom ?: contentMarginBottom
        updateConstraints()
    }

    fun setStartViewMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        startViewMarginStart = start ?: startViewMarginStart
        startViewMarginTop = top ?: startViewMarginTop
        startViewMarginEnd = end ?: startViewMarginEnd
        startViewMarginBottom = bottom ?: startViewMarginBottom
        // With no start view the values are only stored, and they are used when one is set.
        if (startView != null) {
            updateConstraints()
        }
    }

    /**
     * Method is used to set margins for end view.
     * A null value keeps the current margin of that side.
     */
    fun setEndViewMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        endViewMarginStart = start ?: endViewMarginStart
        endViewMarginTop = top ?: endViewMarginTop
        endViewMarginEnd = end ?: endViewMarginEnd
        endViewMarginBottom = bottom ?: endViewMarginBottom
        if (endView != null || infoView != null) {
            updateConstraints()
        }
    }

    /**
     * Method is used to set subtitle above title
     * @param isSubtitleAtTop - boolean value
     *                          true: subtitle set at top
     *                          false: title set at top
     */
    fun setSubtitleAtTop(isSubtitleAtTop: Boolean) {
        if (subtitleAtTop != isSubtitleAtTop) {
            subtitleAtTop = isSubtitleAtTop
            updateConstraints()
        }
    }

    /**
     * Sets vertical alignment for start view according to specified [verticalBias].
     * @param verticalBias - the bias of vertical alignment; should satisfy 0 <= vertical bias <= 1.
     */
    fun setStartViewVerticalBias(verticalBias: Float) {
        if (startViewVerticalBias != verticalBias) {
            startViewVerticalBias = verticalBias
            updateVerticalConstraints()
        }
    }

    /**
     * Sets vertical alignment for end view according to specified [verticalBias].
     * @param verticalBias - the bias of vertical alignment; should satisfy 0 <= vertical bias <= 1.
     */
    fun setEndViewVerticalBias(verticalBias: Float) {
        if (endViewVerticalBias != verticalBias) {
            endViewVerticalBias = verticalBias
            updateVerticalConstraints()
        }
    }

    /**
     * Vertically centers views in layout when [centerViewsVertically] is true.
     * By default views are centered vertically.
     */
    fun setCenterViewsVertically(centerViewsVertically: Boolean) {
        if (this.centerViewsVertically != centerViewsVertically) {
            this.centerViewsVertically = centerViewsVertically
            // With no side view there is nothing to move, and the flag is applied when one is
            // added.
            if (startView != null || endView != null || infoView != null) {
                updateVerticalConstraints()
            }
        }
    }

    /**
     * Runs in init before any child is inflated, so the size setters only store values and the ids
     * are ready for addView.
     */
    private fun readLayoutAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(typedArray)
        // Goes through the setEnabled override, so children added later are synced through
        // syncViewEnabled.
        isEnabled = getBoolean(R.styleable.BaseCellLayout_enabled, true)
        subtitleAtTop = getBoolean(R.styleable.BaseCellLayout_subtitleAtTop, false)
    }

    private fun readStyleAttributes(typedArray: TypedArray) = with(typedArray) {
        // Read view ids.
        startViewResId = getResourceId(R.styleable.BaseCellLayout_startViewId, View.NO_ID)
        endViewResId = getResourceId(R.styleable.BaseCellLayout_endViewId, View.NO_ID)
        infoViewResId = getResourceId(R.styleable.BaseCellLayout_infoViewId, View.NO_ID)
        titleViewResId = getResourceId(R.styleable.BaseCellLayout_titleViewId, View.NO_ID)
        subtitleViewResId = getResourceId(R.styleable.BaseCellLayout_subtitleViewId, View.NO_ID)

        // Read start view margins.
        startViewMarginStart = getDimensionPixelSize(R.styleable.BaseCellLayout_startViewMarginStart, 0)
        startViewMarginEnd = getDimensionPixelSize(R.styleable.BaseCellLayout_startViewMarginEnd, 0)
        startViewMarginTop = getDimensionPixelSize(R.styleable.BaseCellLayout_startViewMarginTop, 0)
        startViewMarginBottom = getDimensionPixelSize(R.styleable.BaseCellLayout_startViewMarginBottom, 0)

        // Read end view margins.
        endViewMarginStart = getDimensionPixelSize(R.styleable.BaseCellLayout_endViewMarginStart, 0)
        // The default chain margin is 8 dp in pixels. On a 2.0 density screen it is 16 px.
        chainMargin = getDimensionPixelSize(R.styleable.BaseCellLayout_chainMargin, resources.dpToPx(DESIRED_VIEW_ID_SPACING))
        endViewMarginEnd = getDimensionPixelSize(R.styleable.BaseCellLayout_endViewMarginEnd, 0)
        endViewMarginTop = getDimensionPixelSize(R.styleable.BaseCellLayout_endViewMarginTop, 0)
        endViewMarginBottom = getDimensionPixelSize(R.styleable.BaseCellLayout_endViewMarginBottom, 0)

        // Read content margins.
        contentMarginStart = getDimensionPixelSize(R.styleable.BaseCellLayout_contentMarginStart, 0)
        contentMarginEnd = getDimensionPixelSize(R.styleable.BaseCellLayout_contentMarginEnd, 0)
        contentMarginTop = getDimensionPixelSize(R.styleable.BaseCellLayout_contentMarginTop, 0)
        contentMarginBottom = getDimensionPixelSize(R.styleable.BaseCellLayout_contentMarginBottom, 0)

        // Read other attributes.
        titleSubtitleSpacing = getDimensionPixelSize(R.styleable.BaseCellLayout_titleSubtitleSpacing, 0)

        // Apply view sizes.
        setStartViewSize(getDimensionPixelSize(R.styleable.BaseCellLayout_startViewSize, 0))
        setEndViewSize(getDimensionPixelSize(R.styleable.BaseCellLayout_endViewSize, 0))
        setInfoViewSize(getDimensionPixelSize(R.styleable.BaseCellLayout_infoViewSize, 0))

        // Bias 0 puts the view at its top margin, but it only applies after
        // setCenterViewsVertically(false), because centering is on by default and is not read from
        // attributes.
        startViewVerticalBias = getFloat(R.styleable.BaseCellLayout_startViewVerticalBias, 0f)
        endViewVerticalBias = getFloat(R.styleable.BaseCellLayout_endViewVerticalBias, 0f)
    }

    /**
     * Sets the size for the start view.
     * @param startViewSize - start view size in pixels
     */
    fun setStartViewSize(@Px startViewSize: Int) {
        if (this.startViewSize != startViewSize) {
            this.startViewSize = startViewSize
            startView?.apply {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    // A size of 0 or less puts the view back to WRAP_CONTENT in both directions.
                    // The same params object is reassigned, so its constraints are kept and a new
                    // layout is requested.
                    width = if (startViewSize > 0) startViewSize else LayoutParams.WRAP_CONTENT
                    height = if (startViewSize <= 0) LayoutParams.WRAP_CONTENT else startViewSize
                }.let {
                    layoutParams = it
                }
            }
        }
    }

    /**
     * Sets the size for the end view.
     * @param endViewSize - end view size in pixels
     */
    fun setEndViewSize(@Px endViewSize: Int) {
        if (this.endViewSize != endViewSize) {
            this.endViewSize = endViewSize
            endView?.apply {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    width = if (endViewSize > 0) endViewSize else LayoutParams.WRAP_CONTENT
                    height = if (endViewSize <= 0) LayoutParams.WRAP_CONTENT else endViewSize
                }.let {
                    layoutParams = it
                }
            }
        }
    }

    /**
     * Sets the size for the info view.
     * @param infoViewSize - info view size in pixels
     */
    fun setInfoViewSize(@Px infoViewSize: Int) {
        if (this.infoViewSize != infoViewSize) {
            this.infoViewSize = infoViewSize
            infoView?.apply {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    width = if (infoViewSize > 0) infoViewSize else LayoutParams.WRAP_CONTENT
                    height = if (infoViewSize <= 0) LayoutParams.WRAP_CONTENT else infoViewSize
                }.let {
                    layoutParams = it
                }
            }
        }
    }

    private fun applyStyleAttributes(typedArray: TypedArray) = with(typedArray) {
        readStyleAttributes(typedArray)
        // Apply min height.
        setMinHeight(getDimensionPixelSize(R.styleable.BaseCellLayout_android_minHeight, minimumHeight))
        // Needed so the margins re-read from the style reach the existing views.
        updateConstraints()
    }

    companion object
}
