/*
 * Shows a bottom sheet with a title, a subtitle, a collapsible list of detail strings and an
 * accept button that reports a result and opens a deeplink. On the first pre-draw it records the
 * expanded sizes and hides the list. The next global layout then builds a height animator from
 * those sizes. Tapping the content fades the list while shrinking the header and sheet container,
 * or shows the list and runs the animator in reverse. The arguments are packed by create() and
 * read lazily through the argument() delegate.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.balance_dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.stringlist.StringListAdapter
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.LorvoVioFragmentDialogBalanceBinding
import app.common.sendActivityResult
import app.common.setDebouncedClickListener

class LorvoVioBalanceDialog: BaseBottomSheetDialogFragment()  {
    /**
     * Sheet container height measured while the details list was still visible; every animation
     * frame subtracts from this value.
     */
    private var containerHeight = 0
    private var balanceHeight = 0
    /**
     * Height of the details list plus its top margin, which is how far the header shrinks when the
     * list collapses.
     */
    private var detailsOffset = 0
    /**
     * Stays null until the first global layout after the list is hidden; until then taps toggle
     * the list without animating any heights.
     */
    private var detailsAnimator: ValueAnimator? = null

    private val title by argument<String>(key = ARG_TITLE)
    private val subtitle by argument<String>(key = ARG_SUBTITLE)
    private val details by argument<List<String>>(key = ARG_DETAILS)
    private val deeplink by argument<String>(key = ARG_DEEPLINK)
    private val recommendedSum by argument<Float>(key = ARG_RECOMMENDED_SUM)

    private val binding by ViewBindingDelegate(this, LorvoVioFragmentDialogBalanceBinding::class)
    /**
     * Throws if the dialog or its design_bottom_sheet view is absent when first read.
     */
    private val dialogContainer by lazy {
        dialog!!.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
    }

    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removes itself so the measurement runs only on the first draw pass.
            binding.headerLayout.viewTreeObserver.removeOnPreDrawListener(this)

            // Measure the expanded layout before the details list is hidden
            val itemsHeight = (binding.balanceRecyclerviewDetails.measuredHeight
                .plus((binding.balanceRecyclerviewDetails.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
            detailsOffset = itemsHeight
            balanceHeight = binding.headerLayout.measuredHeight
            containerHeight = dialogContainer.measuredHeight
            // Hiding the list causes a new layout, and the global layout listener reads the
            // collapsed container size from it.
            binding.balanceRecyclerviewDetails.visibility = View.GONE

            binding.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            return true
        }
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // One-shot listener, so the animator is built only once.
            binding.headerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val container = dialogContainer.measuredHeight
            // Amount the container shrank when the list was hidden, e.g. 900 expanded and 700
            // collapsed gives 200.
            val containerOffset = containerHeight - container

            // Animates from 0 up to detailsOffset, and each frame subtracts the current value from
            // the stored expanded heights.
            detailsAnimator = ValueAnimator.ofInt(0, detailsOffset).apply {
                duration = 200L
                addUpdateListener { updateLayoutHeights(containerOffset, it) }
            }
        }

        private fun updateLayoutHeights(containerOffset: Int, animator: ValueAnimator) {
            val offset = animator.animatedValue as Int

            // The container stops shrinking at containerOffset: with containerHeight 900,
            // containerOffset 200 and offset 250, the height is 700.
            dialogContainer.layoutParams = (dialogContainer.layoutParams as CoordinatorLayout.LayoutParams)
                .also { params ->
                    params.height = containerHeight - offset.coerceAtMost(containerOffset)
                }
            // The header shrinks by the full offset, e.g. balanceHeight 500 and offset 250 gives
            // 250.
            binding.headerLayout.layoutParams = (binding.headerLayout.layoutParams as LinearLayout.LayoutParams)
                .also { params ->
                    params.height = balanceHeight - offset
                }
        }
    }

    override val layoutRes: Int = R.layout.driver_city_fragment_dialog_balance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Starts the measure, hide and build-animator sequence on the first draw.
            headerLayout.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            balanceRecyclerviewDetails.layoutManager = LinearLayoutManager(context)
            balanceRecyclerviewDetails.adapter = StringListAdapter(data = details)
            subtitleText.text = subtitle
            titleText.text = title
            // A top pivot keeps scaling anchored to the top edge of these views.
            dialogContainer.pivotY = 0.0F
            headerLayout.pivotY = 0.0F
            balanceRecyclerviewDetails.pivotY = 0.0F

            contentLayout.setOnClickListener {
                // Reports the description result with the recommended sum on every tap, whether
                // the list expands or collapses.
                sendActivityResult(
                        RESULT_IS_DESCRIPTION_CLICKED,
                        ARG_RECOMMENDED_SUM to recommendedSum
                )
                val animator = balanceRecyclerviewDetails.animate().setDuration(200L)

                // Collapse branch: scrolls to the top and fades the list out at once, then shrinks
                // the heights after 100 ms.
                if (balanceRecyclerviewDetails.isVisible) {
                    scrollView.fullScroll(View.FOCUS_UP)

                    animator.alpha(0.0F).setStartDelay(0L).start()
                    detailsAnimator?.apply {
                        startDelay = 100L
                        // Each collapse adds another listener; the expand branch removes them all
                        // before reversing, so only one is active per collapse.
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Marks the list gone only after the shrink finishes, so the next
                                // tap takes the expand branch.
                                balanceRecyclerviewDetails.isGone = true
                            }
                        })
                        start()
                    }
                } else {
                    // Expand branch: the list is shown first so it can fade in after 100 ms while
                    // reverse() grows the heights back to the stored expanded values.
                    balanceRecyclerviewDetails.isVisible = true

                    animator.alpha(1.0F).setStartDelay(100L).start()
                    detailsAnimator?.apply {
                        startDelay = 0L
                        removeAllListeners()
                        reverse()
                    }
                }
            }

            balanceButtonAccept.setDebouncedClickListener {
                sendActivityResult(
                        RESULT_IS_CONTINUE_CLICKED,
                        ARG_RECOMMENDED_SUM to recommendedSum
                )
                // Opens the deeplink as an ACTION_VIEW intent after reporting the result.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                // Allows state loss so that dismissing after the state is saved does not throw.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val RESULT_IS_DESCRIPTION_CLICKED = "RESULT_IS_DESCRIPTION_CLICKED"
        const val RESULT_IS_CONTINUE_CLICKED = "RESULT_IS_CONTINUE_CLICKED"

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SUBTITLE = "ARG_SUBTITLE"
        private const val ARG_DETAILS = "ARG_DETAILS"
        private const val ARG_DEEPLINK = "ARG_DEEPLINK"
        private const val ARG_RECOMMENDED_SUM = "ARG_RECOMMENDED_SUM"

        fun create(
                title: String,
                subtitle: String,
                details: List<String>,
                deeplink: String,
                recommendedSum: Float,
        ) = LorvoVioBalanceDialog().apply {
            // Stores all five values under their keys; each argument delegate reads its value on
            // first access.
            arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_SUBTITLE to subtitle,
                    ARG_DETAILS to details,
                    ARG_DEEPLINK to deeplink,
                    ARG_RECOMMENDED_SUM to recommendedSum,
            )
        }
    }
}

// Lazily reads a required fragment argument of the given type
private inline fun <reified T : Any> Fragment.argument(key: String): Lazy<T> = lazy {
    // A missing or null value throws IllegalArgumentException and a value of the wrong type throws
    // ClassCastException, both on first access of the property.
    val value = requireArguments().get(key)
        ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
    value as? T
        ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${T::class.java}")
}
