/*
 * Shows the driver's rating breakdown and a paged list of reviews inside a NestedScrollView. One
 * reviews list is handed both to the adapter and to the presenter through setReviews. The
 * presenter fills that list and then reports the changes through notifyItemsInserted or
 * notifyAdapterChanged. Paging is driven by a scroll listener that removes itself before calling
 * onScrolledToEnd, so one approach to the end sends one request. Only attachScrollListener turns
 * the listener back on. checkIfMoreNeeded covers lists too short to scroll at all. The DI
 * component is built lazily and dropped on release.
 */
package com.obsazo.taxi.rides.ui.driver.rating

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.data.StatReviewData
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import databinding.DriverRatingBinding
import di.AppComponent
import javax.inject.Inject
import rating.RatingAdapter
import rating.RatingComponent
import rating.RatingContract
import rating.RatingModule

class DriverRatingActivity : AbstractionAppCompatActivity(), RatingContract.RatingView {

    @Inject
    lateinit var presenter: RatingContract.RatingPresenter

    /**
     * The adapter and the presenter must share this exact instance, so replacing it instead of
     * mutating it would leave the two out of sync.
     */
    private val reviews = arrayListOf<Any>()
    private lateinit var ratingAdapter: RatingAdapter

    private lateinit var binding: DriverRatingBinding
    private var component: RatingComponent? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriverRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackButton()
        setupRecycler()
        presenter.setReviews(reviews)
    }

    /**
     * Both lifecycle hooks simply delegate to the component create and release methods.
     */
    override fun initLayout() = injectDependencies()

    override fun releaseResources() = releaseComponent()

    private fun setupBackButton() {
        binding.toolbarRating.setNavigationOnClickListener { finish() }
    }

    override fun injectDependencies() {
        component = AppComponent.get().ratingComponent(RatingModule(this))
        component?.inject(this)
    }

    override fun getComponent(): RatingComponent? {
        // After releaseComponent sets it to null, the next call builds a fresh component with a
        // new RatingModule and injects this activity again.
        if (component == null) injectDependencies()
        return component
    }

    override fun releaseComponent() {
        component = null
    }

    private fun setupRecycler() {
        binding.recyclerViewRatingDriver.layoutManager = LinearLayoutManager(this)
        ratingAdapter = RatingAdapter(reviews)
        binding.recyclerViewRatingDriver.adapter = ratingAdapter
        // Scrolling is left to the outer NestedScrollView, whose scroll position drives paging.
        binding.recyclerViewRatingDriver.isNestedScrollingEnabled = false
        // With no animator, inserted pages appear without item animations.
        binding.recyclerViewRatingDriver.itemAnimator = null
        attachScrollListener()
    }

    override fun attachScrollListener() {
        // Requests the next page once scrolled down to within 200px of the content's end
        binding.scrollViewRatingRoot.setOnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (v?.getChildAt(v.childCount - 1) != null) {
                // For example, with content 3000px tall and a viewport of 1000px, the threshold is
                // 3000 - 200 - 1000 = 1800. Scrolling down to 1850 fires the request, while
                // scrolling upward past 1800 does not.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - 200 - v.measuredHeight && scrollY > oldScrollY) {
                    detachScrollListener()
                    presenter.onScrolledToEnd()
                }
            }
        }
    }

    override fun detachScrollListener() {
        // This swaps in a listener that does nothing, which disables paging until
        // attachScrollListener is called again.
        binding.scrollViewRatingRoot.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int -> }
    }

    override fun showStats(stat: StatReviewData.Stat) {
        binding.oneStar.text = stat.five
        binding.twoStar.text = stat.four
        binding.threeStar.text = stat.three
        binding.fourStar.text = stat.two
        binding.fiveStar.text = stat.one
    }

    override fun notifyAdapterChanged() {
        ratingAdapter.refresh()
    }

    override fun showEmptyState(isEmptyState: Boolean) {
        // The two branches are exact opposites, so only one of the empty block and the list is
        // ever visible.
        if (isEmptyState) {
            binding.linearLayoutRatingEmpty.visibility = View.VISIBLE
            binding.recyclerViewRatingDriver.visibility = View.GONE
        } else {
            binding.linearLayoutRatingEmpty.visibility = View.GONE
            binding.recyclerViewRatingDriver.visibility = View.VISIBLE
        }
    }

    override fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
        // The positions refer to indices in the shared reviews list after the presenter has added
        // the new items.
        ratingAdapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun checkIfMoreNeeded() {
        // The list is shorter than the scroll view, so scrolling can't trigger loading
        val scrollHeight = binding.scrollViewRatingRoot.measuredHeight
        val listHeight = binding.recyclerViewRatingDriver.measuredHeight
        // For example, a 1200px scroll view holding an 800px list asks the presenter for more. A
        // list of 1200px or taller does not.
        if (listHeight < scrollHeight) presenter.onContentTooShort()
    }
}
