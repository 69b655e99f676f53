/*
 * Turns a RecyclerView into a vertical wheel picker. Init installs a WheelLayoutManager first,
 * then reads styled attributes into properties whose setters pass each value on to that manager,
 * to a TextListAdapter, or to both, and request layout. The item list goes through adapterSafe,
 * which creates and attaches the adapter on first use. The manager reports position changes, which
 * onPositionChanged fans out to every listener, and per-child scroll ratios, which reach view
 * holders that implement ScrollRatioListener. Top and bottom padding are always half of the height
 * left after one item, so the first and last items can reach the center.
 */
package com.obsazo.taxi.rides.core.ui.picker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.withStyledAttributes
import androidx.recyclerview.widget.RecyclerView
import app.textlist.TextListAdapter
import java.text.DateFormatSymbols
import java.util.Locale

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.wheelViewStyle,
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object

    interface PositionListener {

        fun onPositionChanged(wheel: WheelView, position: Int, fromUser: Boolean)
    }

    fun interface ScrollRatioListener {

        fun onScrollRatioChanged(ratio: Float)
    }

    var curveAngle: Float = 90f
        set(value) {
            // There is only an upper clamp, so 120 becomes 90 while negative angles pass through
            // unchanged.
            val value = value.coerceAtMost(90f)
            if (field != value) {
                field = value
                wheelLayoutManager.sweepAngle = value
                requestLayout()
            }
        }

    var visibleItemsCount: Int = 0
        set(value) {
            // Even counts are raised to the next odd number, so 4 becomes 5 and 0 becomes 1,
            // leaving one item in the middle.
            val value = if (value % 2 == 0) value + 1 else value
            if (field != value) {
                field = value
                wheelLayoutManager.visibleHeight = value
                requestLayout()
            }
        }

    var itemHeight: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                // The layout manager receives the item height as visibleWidth, and the adapter
                // rebinds every row because each row's height changes.
                wheelLayoutManager.visibleWidth = value
                (adapter as? TextListAdapter)?.apply {
                    this.itemHeight = value
                    notifyDataSetChanged()
                }
                requestLayout()
            }
        }

    var itemMaxLines: Int = 1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                (adapter as? TextListAdapter)?.apply {
                    this.maxLines = value
                    notifyDataSetChanged()
                }
                requestLayout()
            }
        }

    var itemTextColor: Int = 0
        set(value) {
            if (field != value) {
                field = value
                wheelLayoutManager.endTextColor = value
                requestLayout()
            }
        }

    var itemSelectedTextColor: Int = 0
        set(value) {
            if (field != value) {
                field = value
                wheelLayoutManager.startTextColor = value
                requestLayout()
            }
        }

    /**
     * No requestLayout here; only the adapter is rebound.
     */
    var itemTextAppearance: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                (adapter as? TextListAdapter)?.apply {
                    textStyle = value
                    notifyDataSetChanged()
                }
            }
        }

    var itemGravity: Int = 1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                wheelLayoutManager.gravity = value
                (adapter as? TextListAdapter)?.apply {
                    gravity = value
                    notifyDataSetChanged()
                }
                requestLayout()
            }
        }

    /**
     * Null leaves the manager's pivot unset; init assigns this only when the attribute is present.
     */
    var itemPivotXRatio: Float? = null
        set(value) {
            if (field != value) {
                field = value
                wheelLayoutManager.pivotRatio = value
                requestLayout()
            }
        }

    var items: List<String>
        get() {
            // Returns an empty list until a TextListAdapter is attached; the setter attaches one
            // through adapterSafe if needed.
            return (adapter as? TextListAdapter)?.items?.map { it.toString() } ?: emptyList()
        }
        set(value) {
            adapterSafe().items = value
        }

    // Padding that keeps the selected item in the vertical center
    private val paddingVertical: Int
        get() = (measuredHeight - itemHeight) / 2

    /**
     * Both getters ignore stored padding and recompute from the measured height, so a height of
     * 500 with an item height of 100 gives 200, and an unmeasured view with an item height of 100
     * gives -50.
     */
    override fun getPaddingTop(): Int {
        return paddingVertical
    }

    override fun getPaddingBottom(): Int {
        return paddingVertical
    }

    /**
     * Recomputed from the layout manager on every read; it is not cached.
     */
    val position: Int
        get() = wheelLayoutManager.findCenteredPosition()

    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice.
     */
    private val listeners = mutableListOf<PositionListener>()

    fun addPositionListener(listener: PositionListener) {
        listeners.add(listener)
    }

    init {

        // This must come before the attribute reads, because every setter uses wheelLayoutManager,
        // which throws unless this manager is installed.
        layoutManager = WheelLayoutManager(
            context,
            onPositionSelected = this::onPositionChanged,
            onScrollRatioChanged = this::onScrollRatioChanged,
        )

        context.withStyledAttributes(attrs, R.styleable.WheelView, defStyleAttr) {
            curveAngle = getFloat(R.styleable.WheelView_wa_curveAngle, curveAngle)
            // A missing count defaults to 0, which the setter raises to 1.
            visibleItemsCount = getInt(R.styleable.WheelView_wa_visibleItemsCount, 0)
            itemHeight = getDimensionPixelSize(R.styleable.WheelView_wa_itemHeight, 0)
            itemMaxLines = getInt(R.styleable.WheelView_wa_itemMaxLines, itemMaxLines)
            itemTextColor = getColor(R.styleable.WheelView_wa_itemTextColor, itemTextColor)
            itemSelectedTextColor =
                getColor(R.styleable.WheelView_wa_itemSelectedTextColor, itemSelectedTextColor)
            itemTextAppearance =
                getResourceId(R.styleable.WheelView_wa_itemTextAppearance, 0)
            itemGravity = getInt(R.styleable.WheelView_wa_itemGravity, itemGravity)
            if (hasValue(R.styleable.WheelView_wa_itemPivotXRatio)) {
                itemPivotXRatio = getFloat(R.styleable.WheelView_wa_itemPivotXRatio, 0f)
            }
            val itemsArray = getTextArray(R.styleable.WheelView_wa_items)
            var itemsList: List<String>? =
                itemsArray?.mapTo(ArrayList(itemsArray.size)) { string -> string.toString() }
            // Preview content for the layout editor
            if (itemsList.isNullOrEmpty() && isInEditMode) {
                val weekdays = DateFormatSymbols(Locale.getDefault()).weekdays
                // The weekday array holds empty entries, which the filter drops so only real day
                // names appear in the preview.
                itemsList = weekdays.filterTo(ArrayList()) { it.isNotEmpty() }
            }
            // A present but empty array still sets an empty list, and that attaches an adapter.
            if (itemsList != null) {
                items = itemsList
            }
        }

        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        // With clipping off, items keep drawing inside the computed padding above and below the
        // center.
        clipToPadding = false
        itemAnimator = null
        setHasFixedSize(true)
    }

    private val wheelLayoutManager: WheelLayoutManager
        get() {
            val layoutManager = this.layoutManager
            if (layoutManager is WheelLayoutManager) {
                return layoutManager
            } else {
                // Reached if code elsewhere replaces the layout manager with another type.
                throw IllegalAccessException("WheelView must use WheelLayoutManager as layout manager")
            }
        }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the horizontal values are kept; the vertical ones are always replaced by
        // paddingVertical.
        super.setPadding(left, paddingVertical, right, paddingVertical)
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, paddingVertical, end, paddingVertical)
    }

    private fun onPositionChanged(position: Int, fromUser: Boolean) {
        for (i in 0..listeners.lastIndex) {
            listeners[i].onPositionChanged(this, position, fromUser)
        }
    }

    /**
     * Only view holders that implement ScrollRatioListener get the ratio; other holders are
     * skipped.
     */
    private fun onScrollRatioChanged(child: View, ratio: Float) {
        (getChildViewHolder(child) as? ScrollRatioListener)?.onScrollRatioChanged(ratio)
    }

    private fun adapterSafe(): TextListAdapter {
        // The adapter starts from the current property values, and later setters update it
        // themselves. The click callback smooth-scrolls to the value the adapter passes.
        return (adapter as? TextListAdapter) ?: TextListAdapter(
            itemHeight = itemHeight,
            maxLines = itemMaxLines,
            textStyle = itemTextAppearance,
            gravity = itemGravity,
            onItemClick = { smoothScrollToPosition(it) },
        ).also(::setAdapter)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A parent gets no onVisibilityChanged for its child's own change, so the wheel tells its
        // PickerView, which counts the visible wheels.
        if (changedView === this) (parent as? PickerView)?.updateNestedScrolling()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // In the layout editor, adapters other than TextListAdapter are dropped silently; at
        // runtime any adapter is accepted.
        if (!isInEditMode || adapter is TextListAdapter) {
            super.setAdapter(adapter)
        }
    }

    /** Calls [listener] with this wheel, the new position and whether the user moved it. */
    fun setOnWheelChangedListener(listener: (WheelView, Int, Boolean) -> Unit) {
        // Wraps the lambda as a PositionListener, so it joins the same listener list and receives
        // every change.
        addPositionListener(object : PositionListener {
            override fun onPositionChanged(wheel: WheelView, position: Int, fromUser: Boolean) =
                listener(wheel, position, fromUser)
        })
    }
}
