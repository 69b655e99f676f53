/*
 * Shows a horizontal strip of order types inside a FrameLayout, with two alternative scroll-to-end
 * buttons and a list that centres items when smooth scrolling. When the first child attaches, the
 * view checks whether every item fits and records that answer once in fitSubject. scheduleScroll
 * builds on that answer to scroll back to a saved position, first sliding to the end when items
 * overflow. Scroll events and the facelift flag decide which button shows, and both buttons scroll
 * to the last item and pass Unit to scrollSubject. Item padding comes from styled attributes, or
 * later from setBounds.
 */
package com.obsazo.taxi.rides.feature.order_types

import io.reactivex.rxjava3.disposables.Disposable as b_2
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnDebouncedClickListener
import app.common.setVisibleOrGone as setVisible
import sl.OrderTypesViewAttrs
import tl.OrderTypesViewBinding
import ul.OrderTypesItemDecoration
import io.reactivex.rxjava3.core.Single as t_2
import io.reactivex.rxjava3.core.SingleSource as x_2
import io.reactivex.rxjava3.subjects.SingleSubject as e_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as a_2
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderTypesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: OrderTypesViewBinding = OrderTypesViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A SingleSubject takes only its first onSuccess and replays it to later subscribers, so
     * scheduleScroll calls made after the first attach still get the fit result.
     */
    private val fitSubject = e_2.d0<Boolean>()
    private val scrollSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()
    private var faceliftEnabled = false
    /**
     * Holds the pending scheduleScroll subscription so that the next call can dispose it and only
     * one restore is in flight.
     */
    private var disposable: b_2? = null

    // When items don't fit and scrolling is requested, scrolls to the end first and emits after the delay
    private fun fitResultObservable(allItemsVisible: Boolean, delay: Long, restoreSavedPosition: Boolean): x_2<Boolean> {
        // Example: 6 items that overflow, while restoring, slide to index 5 before the value is
        // passed on with the delay. With a single item there is no slide, because the last index
        // is 0.
        return if (!allItemsVisible && restoreSavedPosition) {
            val lastScrollableItem = getAdapterItemCount() - 1
            if (lastScrollableItem > 0) {
                smoothScrollToPosition(lastScrollableItem)
            }
            t_2.just(allItemsVisible).h(delay, TimeUnit.MILLISECONDS)
        } else {
            t_2.just(allItemsVisible)
        }
    }

    private fun logError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }

    private fun restoreScrollPosition(position: Int, allItemsVisible: Boolean) {
        // Skips the scroll when everything already fits or the position is out of range, for
        // example position 5 with 5 items.
        if (!allItemsVisible && position >= 0 && position < getAdapterItemCount()) {
            smoothScrollToPosition(position)
        }
    }

    init {
        // The TypedArray must be recycled, so the reads sit in try/finally; if a read throws, the
        // exception escapes init and the vals are never used unassigned.
        val arr = context.theme.obtainStyledAttributes(
            attrs,
            OrderTypesViewAttrs.attrs,
            0,
            0
        )

        val horizontalPadding: Int
        val betweenItemsPadding: Int
        try {
            horizontalPadding = arr.getDimensionPixelSize(OrderTypesViewAttrs.horizontalPadding, 0)
            betweenItemsPadding = arr.getDimensionPixelSize(OrderTypesViewAttrs.betweenItemsPadding, 0)
        } finally {
            arr.recycle()
        }

        // Both buttons do the same thing; updateScrollButtons shows at most one of them.
        binding.orderTypesImageviewScrollDeprecated.setOnDebouncedClickListener {
            scrollSubject.g(Unit)
            smoothScrollToPosition(itemCount - 1)
        }

        binding.orderTypesImageviewScroll.setOnDebouncedClickListener {
            scrollSubject.g(Unit)
            smoothScrollToPosition(itemCount - 1)
        }

        val recyclerView = binding.orderTypesRecyclerview
        recyclerView.layoutManager =
                CenterLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                )
        // Only half of betweenItemsPadding goes to the decoration, so 16 px becomes 8, together
        // with the default locale's direction.
        recyclerView.k(
                OrderTypesItemDecoration(
                        horizontalPadding,
                        betweenItemsPadding / 2,
                        isRtl
                )
        )
        recyclerView.m(object : RecyclerView.OnChildAttachStateChangeListener {

            override fun d(view: View) {
                // Only the first attach counts, because fitSubject ignores later successes.
                fitSubject.onSuccess(isAllItemsVisible(recyclerView))
                recyclerView.i1(this)
            }

            override fun b(view: View) {
            }
        })

        recyclerView.o(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs after every scroll, so the visible button tracks whether the last item has
                // come into view.
                updateScrollButtons(isAllItemsVisible(recyclerView))
            }
        })

        // FrameLayout then measures GONE children as well, so hiding or showing a scroll button
        // does not change the frame's measured size.
        setMeasureAllChildren(true)
    }

    fun getRecyclerView(): RecyclerView = binding.orderTypesRecyclerview

    val isFaceliftEnabled: Boolean get() = faceliftEnabled

    /**
     * Returns fitSubject itself, typed as a Single.
     */
    fun getFitObservable(): t_2<Boolean> {
        return fitSubject
    }

    fun getScrollObservable(): io.reactivex.rxjava3.subjects.PublishSubject<Unit> {
        return scrollSubject
    }

    /**
     * Only updateScrollButtons reads this flag, so a change takes effect the next time onScrolled
     * runs.
     */
    fun setFaceliftEnabled(enable: Boolean) {
        faceliftEnabled = enable
    }

    /**
     * Applies the same halving of betweenItemsPadding as init.
     */
    fun setBounds(horizontalPadding: Int, betweenItemsPadding: Int) {
        binding.orderTypesRecyclerview.h1(0)
        binding.orderTypesRecyclerview.k(
                OrderTypesItemDecoration(
                        horizontalPadding,
                        betweenItemsPadding / 2,
                        isRtl
                )
        )
    }

    /**
     * Puts the description on the inner list, not on this frame.
     */
    fun setContentDescription(description: String) {
        getRecyclerView().contentDescription = description
    }

    fun scheduleScroll(
        position: Int,
        delay: Long,
        timeout: Long,
        restoreSavedPosition: Boolean
    ) {
        // Without a restore, the wait is 0, and fitResultObservable returns the value directly, so
        // restoreScrollPosition runs as soon as fit is known.
        val computedDelay = if (restoreSavedPosition) delay else 0L

        disposable?.dispose()
        // The chain hands the fit result to fitResultObservable, with timeout as its delay, then
        // to restoreScrollPosition on the main-thread scheduler. Errors go to Timber.
        disposable = getFitObservable().i(
                computedDelay,
                TimeUnit.MILLISECONDS,
                a_2.mainThread()
        ).v { v ->
            fitResultObservable(v, timeout, restoreSavedPosition)
        }.F(a_2.mainThread()).N({ v ->
            restoreScrollPosition(position, v)
        }, { throwable ->
            logError(throwable)
        })
    }

    fun scrollToPosition(position: Int) {
        binding.orderTypesRecyclerview.t1(position)
    }

    fun smoothScrollToPosition(position: Int) {
        binding.orderTypesRecyclerview.B1(position)
    }

    private fun updateScrollButtons(allItemsVisible: Boolean) {
        // An empty or missing adapter hides both buttons, whatever the fit.
        if (getAdapterItemCount() == 0) {
            binding.orderTypesImageviewScrollDeprecated.setVisible(false)
            binding.orderTypesImageviewScroll.setVisible(false)
            return
        }
        // With facelift on, only the new button can appear; with it off, only the deprecated one.
        // The button shows just when some items are out of view.
        if (faceliftEnabled) {
            binding.orderTypesImageviewScrollDeprecated.setVisible(false)
            binding.orderTypesImageviewScroll.setVisible(!allItemsVisible)
        } else {
            binding.orderTypesImageviewScroll.setVisible(false)
            binding.orderTypesImageviewScrollDeprecated.setVisible(!allItemsVisible)
        }
    }

    // True when the last item is shown and its centre lies within this view's width
    private fun isAllItemsVisible(recyclerView: RecyclerView): Boolean {
        val layoutManager =
                recyclerView.layoutManager as? LinearLayoutManager ?: return true
        val isLastItemVisible =
                layoutManager.l2() == layoutManager.j0() - 1
        if (isLastItemVisible) {
            val lastChildView = recyclerView.getChildAt(
                    layoutManager.U() - 1
            ) ?: return true

            // Despite its name, this is the centre x of the last child. Example: width 1000 and a
            // child spanning 850..1050 gives 950, so it is visible; a child spanning 900..1100
            // gives 1000, so it is not.
            val rightXCoordinate = (lastChildView.left + lastChildView.right) / 2
            val isViewLooselyVisible = rightXCoordinate < width
            return isViewLooselyVisible
        }
        return false

    }

    private fun getAdapterItemCount(): Int {
        return binding.orderTypesRecyclerview.adapter?.itemCount ?: 0
    }

    /**
     * Gives the same count as getAdapterItemCount, 0 when there is no adapter.
     */
    private val itemCount: Int
        get() {
            val adapter: RecyclerView.Adapter<*>? = binding.orderTypesRecyclerview.adapter
            return adapter?.itemCount ?: 0
        }

    private val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
        ) == 1

    private companion object
}
