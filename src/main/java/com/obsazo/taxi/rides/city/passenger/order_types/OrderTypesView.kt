/*
 * A horizontal strip of order types with a jump-to-end button, laid out through a view binding.
 * Spacing read from XML attributes goes into a spacing decoration. The first child to attach
 * sends, once, whether the last item is visible through selectionEvents. After that, each scroll
 * callback shows or hides one of two scroll buttons, and faceliftEnabled decides which one.
 * Clicking a button emits on clickEvents and jumps to the last item.
 */
package com.obsazo.taxi.rides.city.passenger.order_types

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.city.passenger.order_types.databinding.OrderTypesViewBinding
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import ui.decor.SpacingItemDecoration
import app.resources2.StyleableRes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import java.util.Locale

class OrderTypesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Picks which scroll button updateScrollControls shows; it is read on each scroll callback, so
     * a change takes effect at the next one.
     */
    var faceliftEnabled = false

    private val binding = OrderTypesViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A SingleSubject passes on only its first onSuccess and replays it to later subscribers; any
     * later onSuccess calls are ignored.
     */
    private val orderSelectionSubject = SingleSubject.create<Boolean>()
    /**
     * Subscribers get only the clicks made after they subscribe; clickEvents exposes the subject
     * itself, so outside code can also call onNext on it.
     */
    private val clickRelay = PublishSubject.create<Unit>()

    val recyclerView: RecyclerView get() = binding.orderTypesRecyclerview
    val selectionEvents: Single<Boolean> get() = orderSelectionSubject
    val clickEvents: PublishSubject<Unit> get() = clickRelay

    init {
        // Both dimensions default to 0 when the attribute is absent; the finally block recycles
        // the array even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableRes.orderTypesViewAttrs, 0, 0)
        val spacingBounds: Int
        val spacingMargin: Int
        try {
            spacingBounds = typedArray.getDimensionPixelSize(
                StyleableRes.indexSecond,
                0
            )
            spacingMargin = typedArray.getDimensionPixelSize(
                StyleableRes.indexFirst,
                0
            )
        } finally {
            typedArray.recycle()
        }

        // Both buttons act the same; updateScrollControls decides which one is visible.
        binding.orderTypesImageviewScrollDeprecated.setDebouncedClickListener {
            clickRelay.onNext(Unit)
            scrollToPosition(itemCount - 1)
        }

        binding.orderTypesImageviewScroll.setDebouncedClickListener {
            clickRelay.onNext(Unit)
            scrollToPosition(itemCount - 1)
        }

        val recycler = binding.orderTypesRecyclerview
        recycler.run {
            // Orientation 0 is horizontal, with no reverse layout.
            layoutManager = CenterLayoutManager(
                context,
                0,
                false
            )
            // This is the first decoration added, so it sits at index 0, the slot setBounds
            // removes and replaces.
            addItemDecoration(
                SpacingItemDecoration(
                    edgeSpacing = spacingBounds,
                    spacing = spacingMargin / 2,
                    reverse = isRtl
                )
            )
            // Reports once, on the first attached child, whether all items fit on screen.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) = Unit
                override fun onChildViewAttachedToWindow(view: View) {
                    // Runs before later children attach, so it reports the visibility at that
                    // moment.
                    orderSelectionSubject.onSuccess(
                        isLastItemFullyVisible(recycler)
                    )
                    recycler.removeOnChildAttachStateChangeListener(this)
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with dx and dy of 0 when a layout changes
                    // the visible range, so the buttons update without any user scroll.
                    updateScrollControls(
                        isItemsFitsOnScreen = isLastItemFullyVisible(recyclerView)
                    )
                }
            })
        }

        // Gone children are measured too, so hiding a scroll button does not change the size of
        // this FrameLayout.
        setMeasureAllChildren(true)
    }

    /**
     * Uses the default locale, not this view's resolved layout direction; it is read again each
     * time a decoration is built.
     */
    private val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_RTL

    /**
     * Zero when no adapter is set; updateScrollControls then hides both buttons.
     */
    private val adapterItemCount: Int
        get() = binding.orderTypesRecyclerview.adapter?.itemCount ?: 0

    private val itemCount: Int
        get() = binding.orderTypesRecyclerview.adapter?.itemCount ?: 0

    fun scrollToPositionSmooth(position: Int) {
        // Goes through CenterLayoutManager, so the item ends up centered.
        binding.orderTypesRecyclerview.smoothScrollToPosition(position)
    }

    fun scrollToPosition(position: Int) {
        // An instant jump that only brings the position into view, with no centering.
        binding.orderTypesRecyclerview.scrollToPosition(position)
    }

    /**
     * marginPx is halved before it is passed as spacing, like the attribute value in init.
     */
    fun setBounds(marginBoundsPx: Int, marginPx: Int) {
        // At least one decoration must exist; whatever is at index 0 is replaced, which is the
        // init decoration unless another was inserted before it.
        binding.orderTypesRecyclerview.removeItemDecorationAt(0)
        binding.orderTypesRecyclerview.addItemDecoration(
            SpacingItemDecoration(
                edgeSpacing = marginBoundsPx,
                spacing = marginPx / 2,
                reverse = isRtl
            )
        )
    }

    fun setContentDescription(description: String) {
        recyclerView.contentDescription = description
    }

    private fun updateScrollControls(isItemsFitsOnScreen: Boolean) {
        // The empty check comes first, so it wins over faceliftEnabled; for example, with
        // faceliftEnabled true and items that don't fit, only orderTypesImageviewScroll becomes
        // visible.
        when {
            adapterItemCount == 0 -> {
                binding.orderTypesImageviewScrollDeprecated.setVisibleOrGone(false)
                binding.orderTypesImageviewScroll.setVisibleOrGone(false)
            }
            faceliftEnabled -> {
                binding.orderTypesImageviewScrollDeprecated.setVisibleOrGone(false)
                binding.orderTypesImageviewScroll.setVisibleOrGone(!isItemsFitsOnScreen)
            }
            else -> {
                binding.orderTypesImageviewScroll.setVisibleOrGone(false)
                binding.orderTypesImageviewScrollDeprecated.setVisibleOrGone(!isItemsFitsOnScreen)
            }
        }
    }

    // True when there is no linear layout manager, or the last item is shown with its center inside the view.
    private fun isLastItemFullyVisible(recyclerView: RecyclerView): Boolean {
        // Without a LinearLayoutManager this returns true, which hides the scroll buttons as if
        // everything fits.
        val lm = recyclerView.let { it.layoutManager as? LinearLayoutManager } ?: return true

        // With an empty list, both sides are -1, getChildAt(-1) gives null, and the result is
        // true.
        val isLastItemPart = if (lm.findLastVisibleItemPosition() == lm.itemCount.minus(1)) {
            val lastView = recyclerView.getChildAt(lm.childCount.minus(1)) ?: return true
            // Compares against this view's own width; with a width of 1080, a last child spanning
            // 1000..1200 has its center at 1100, so the result is false and a button shows.
            lastView.left.plus(lastView.right).div(2) < width
        } else false
        return isLastItemPart
    }

}
