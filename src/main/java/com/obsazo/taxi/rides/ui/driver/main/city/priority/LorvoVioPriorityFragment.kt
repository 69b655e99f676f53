/*
 * Shows a driver's priority screen: order and review counts, four animated priority progress bars,
 * an orders-limit card drawn with Compose, and a paged list of daily reviews inside a
 * NestedScrollView. The presenter is a ViewModel built from an injected Provider, and the parent
 * page's component performs the injection in onInitialize. Screen state comes from
 * presenter.viewState, split into one observer per field. One-shot actions arrive as a LinkedList
 * of ViewCommands that is drained in order. Paging relies on a scroll listener that detaches
 * itself before it requests a page, plus a one-shot layout listener that loads more when the list
 * is too short to fill the scroll view.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.priority

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.command.LorvoVioPageView as DriverCityPage
import app.reviews2.LorvoVioPriorityViewCommand.ShowListCommand as AddLayoutListenerCommand
import app.reviews2.LorvoVioPriorityViewCommand.ShowReviewsCommand as AttachScrollListenerCommand
import app.reviews2.LorvoVioPresenter
import app.reviews2.SwipeRefreshCommand as LoaderVisibilityCommand
import app.reviews2.ResetListCommand as NotifyDataSetChangedCommand
import app.reviews2.ReviewsInsertedCommand as NotifyItemRangeInsertedCommand
import app.reviews2.RefreshingCommand as RecyclerVisibilityCommand
import app.reviews2.ReviewAdapter
import app.reviews2.LorvoVioPriorityViewCommand.StopSwipeRefreshCommand as StopRefreshCommand
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.extensions.SafeViewBindingDelegate
import com.obsazo.taxi.rides.core.common.extensions.isBindingAttached
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import databinding.DriverCityPriorityFragmentBinding
import javax.inject.Provider
import java.util.LinkedList
import javax.inject.Inject
import kotlin.math.roundToInt
import app.monitoring.callbacks.LogStateListener
import app.state2.OrdersLimitCard
import app.orderlimit.OrdersLimitCardParams
import priority.progress.PriorityProgressInfo
import theme2.ObsazoTheme as AppTheme
import app.common.equalsOne
import app.common.getThemeDrawable
import app.common.loadImageWithCallback
import app.common.openUrl
import app.common.setVisibleOrGone

class LorvoVioPriorityFragment :
    AbstractionFragment(),
    LogStateListener,
    BaseListener {

    /**
     * Must be injected before presenter is first read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: Provider<LorvoVioPresenter>

    /**
     * The binding is nullable, so every use goes through ?. and quietly does nothing when no
     * binding is present.
     */
    private val binding by SafeViewBindingDelegate(this, DriverCityPriorityFragmentBinding::class)
    /**
     * Stays null until setupAdapter runs in onViewCreated, so adapter calls made before then are
     * no-ops.
     */
    private var adapter: ReviewAdapter? = null

    /**
     * ViewModelProvider caches the instance in this fragment's ViewModelStore, so the factory
     * calls viewModelProvider.get() only when no presenter is stored yet. The factory ignores
     * modelClass and casts whatever the Provider returns.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.get() as T
            }
        })[LorvoVioPresenter::class.java]
    }

    /**
     * Throws ClassCastException if the parent fragment is not a DriverCityPage.
     */
    override fun onInitialize() {
        (parentFragment as DriverCityPage).getComponent().inject(this)
    }

    override fun onCleanup() {}

    override fun onTabSelected() {
        // Runs on every tab selection, not just the first one.
        presenter.loadInitialData()
    }

    override fun onTabUnselected() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null root means layout_ attributes on the XML root are not resolved against the
        // container.
        return inflater.inflate(R.layout.driver_city_priority_fragment, null)
    }

    override fun onDestroyView() {
        // Drops the global layout listener while the view tree still exists, so it cannot fire
        // against a destroyed view.
        if (isBindingAttached()) removeLayoutListener()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its state into outState and hands back the bundle, which is then
        // passed on to super.
        super.onSaveInstanceState(presenter.saveState(outState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter restores saved state before the observers are attached. The adapter is
        // also created before observeViewState, so the first list emission has an adapter to
        // receive it.
        presenter.onViewCreated(savedInstanceState)
        setupAdapter()
        setupListeners()
        observeViewState()
        observeViewCommands()
    }

    private fun setupAdapter() {
        // The adapter reports whether paging should continue: true re-attaches the scroll listener
        // and false detaches it.
        adapter = ReviewAdapter {
            if (it) {
                attachScrollListener()
            } else {
                detachScrollListener()
            }
        }.apply { setHasStableIds(true) }

        binding?.recyclerList?.let {
            it.adapter = adapter
            // The outer NestedScrollView does the scrolling, so the list's own nested scrolling is
            // turned off. Clearing itemAnimator removes change animations.
            it.isNestedScrollingEnabled = false
            it.itemAnimator = null
        }
    }

    private fun setupListeners() {
        binding?.let {
            it.iconOne.setOnClickListener { presenter.onOrdersClick() }
            it.rowContainer.setOnClickListener { presenter.onReviewsClick() }
            // The refresh callback's argument goes through equalsOne before it reaches
            // refreshState.
            it.swipeLayout.setOnRefreshListener { isReloadDataRequired -> presenter.refreshState(isReloadDataRequired.equalsOne()) }
        }
        attachScrollListener()
    }

    // Loads the next page once the scroll reaches 200px above the bottom of the content.
    private fun attachScrollListener() {
        // Example: with a 2000px child and an 800px scroll view, diff is 1000, so a downward
        // scroll reaching scrollY 1000 with the footer visible requests the next page. The
        // listener is detached first so further scroll events cannot send duplicate requests until
        // something re-attaches it.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            v.getChildAt(v.childCount - 1)?.let { view ->
                val diff = view.measuredHeight - 200 - v.measuredHeight
                val isHasNext = adapter?.footerVisible ?: false
                if (scrollY >= diff && scrollY > oldScrollY && isHasNext) {
                    detachScrollListener()
                    presenter.onRetryClick()
                }
            }
        })
    }

    private fun detachScrollListener() {
        // Installs a no-op listener instead of clearing the listener.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
    }

    private fun observeViewState() {
        // Each field is mapped and passed through distinctUntilChanged, so a view is updated only
        // when its own field changes. A null params value leaves the current card untouched.
        presenter.viewState.map { it.ordersLimitCardParams }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer { params ->
            params?.let { setupOrdersLimitCard(it) }
        })

        presenter.viewState.map { it.priorityText }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            binding?.valueTwo?.text = it
        })

        presenter.viewState.map { it.orderCount }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            binding?.titleTwo?.text = it
        })

        presenter.viewState.map { it.orderText }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            binding?.titleOne?.text = it
        })

        presenter.viewState.map { it.reviewCount }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            binding?.labelTwo?.text = it
        })

        presenter.viewState.map { it.reviewText }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            binding?.labelOne?.text = it
        })

        presenter.viewState.map { it.isEmptyViewVisible }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            // The empty label and the list always get opposite visibilities.
            binding?.labelThree?.visibility = if (it) View.VISIBLE else View.GONE
            binding?.recyclerList?.visibility = if (it) View.GONE else View.VISIBLE
        })

        presenter.viewState.map { it.priorityProgressInfo }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            bindPriorityProgressInfo(info = it)
        })

        presenter.viewState.map { it.dailyReviewList }.distinctUntilChanged().observe(viewLifecycleOwner ?: this, Observer {
            // The footer flag comes from the first item's isMoreReviews, and an empty list gives
            // false. It is set before submitList so the adapter sees the flag along with the new
            // items.
            adapter?.footerVisible = it.firstOrNull()?.isMoreReviews ?: false
            adapter?.submitList(it)
        })
    }

    private fun setupOrdersLimitCard(ordersLimitCardParams: OrdersLimitCardParams) {
        // setContent replaces the whole Compose content every time distinct params arrive.
        binding?.compose?.setContent {
            AppTheme {
                OrdersLimitCard(params = ordersLimitCardParams,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(9.dp), onClick = { presenter.onReviewsClick() }, onLinkClick = { context?.openUrl(url = it) })
            }
        }
    }

    private fun observeViewCommands() {
        // poll removes each command as it is handled. Because the same LinkedList is emptied,
        // redelivering that list handles nothing a second time.
        presenter.viewCommands.observe(viewLifecycleOwner, Observer<LinkedList<ViewCommand>> { commands ->
            while (commands.peek() != null) handleViewCommand(commands.poll()!!)
        })
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        // The when has no else branch, so command types not listed here are dropped silently.
        when (viewCommand) {
            is LoaderVisibilityCommand -> onLoaderVisibilityCommand(isVisible = viewCommand.visible)
            is StopRefreshCommand -> onStopRefresh()
            is NotifyDataSetChangedCommand -> onNotifyDataSetChangedCommand()
            is RecyclerVisibilityCommand -> onRecyclerVisibilityCommand(isVisible = viewCommand.visible)
            is NotifyItemRangeInsertedCommand -> onNotifyItemRangeInsertedCommand(positionStart = viewCommand.positionStart, itemCount = viewCommand.itemCount)
            is AttachScrollListenerCommand -> attachScrollListener()
            is AddLayoutListenerCommand -> binding?.labelOne?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun removeLayoutListener() {
        // Removes only this fragment's globalLayoutListener instance.
        binding?.labelOne?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    // Requests more reviews while the list is too short to fill the scroll view.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The listener removes itself on the first layout pass after it is added, so each
        // AddLayoutListenerCommand causes at most one check.
        if (isBindingAttached()) removeLayoutListener()
        binding?.let {
            val scrollViewHeight = it.scrollView.height
            val contentHeight = it.recyclerList.measuredHeight
            val isNext = adapter?.footerVisible ?: false
            // Example: with a 1200px scroll view, a 600px list and the footer visible, loadReviews
            // is called.
            if (contentHeight < scrollViewHeight && isNext) {
                presenter.loadReviews()
            }
        }
    }

    private fun onNotifyItemRangeInsertedCommand(positionStart: Int, itemCount: Int) {
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    private fun onRecyclerVisibilityCommand(isVisible: Boolean) {
        binding?.recyclerList?.let { it.setVisibleOrGone(isVisible) }
    }

    private fun onNotifyDataSetChangedCommand() {
        adapter?.notifyDataSetChanged()
    }

    private fun onLoaderVisibilityCommand(isVisible: Boolean) {
        binding?.loader?.let { it.setVisibleOrGone(isVisible) }
    }

    private fun onStopRefresh() {
        binding?.swipeLayout?.setRefreshing(false)
    }

    private fun bindPriorityProgressInfo(info: PriorityProgressInfo) = binding?.apply {
        // All four containers share the single showPriority2 flag.
        lorvoVioPriorityContainerActivity.isVisible = info.showPriority2
        lorvoVioPriorityContainerExperience.isVisible = info.showPriority2
        lorvoVioPriorityContainerReputation.isVisible = info.showPriority2
        lorvoVioPriorityContainerReviews.isVisible = info.showPriority2
        captionOne.text = info.activityText
        captionTwo.text = info.experienceText
        valueThree.text = info.reputationText
        valueFour.text = info.reviewsText
        lorvoVioPriorityTextviewPriorityIcon.isVisible = info.priorityIcon.isNullOrBlank().not()
        // The image load is requested even when the icon view was just hidden because the URL is
        // blank.
        lorvoVioPriorityTextviewPriorityIcon.loadImageWithCallback(url = info.priorityIcon)
        val animatorSet = AnimatorSet()
        val animatorOne = createProgressAnimator(progressView = lorvoVioPriorityProgressbarActivity, value = info.activityValue)
        val animatorTwo = createProgressAnimator(progressView = lorvoVioPriorityProgressbarExperience, value = info.experienceValue)
        val animatorThree = createProgressAnimator(progressView = lorvoVioPriorityProgressbarReputation, value = info.reputationValue)
        val animatorFour = createProgressAnimator(progressView = lorvoVioPriorityProgressbarReviews, value = info.reviewsValue)
        // A new AnimatorSet is created on each emission, so all four bars restart from 0 together.
        animatorSet.playTogether(animatorOne, animatorTwo, animatorThree, animatorFour)
        animatorSet.start()
    }

    private fun createProgressAnimator(progressView: ProgressBar, value: Float) = run {

        // Example: a value of 0.37 becomes 37, which selects vec_rating_star_40. Zero, negative
        // and above-100 results fall to vec_rating_star_empty.
        val progressInt = (100 * value).roundToInt()

        // This local value holds a drawable id and shadows the Float parameter from this point on.
        val value = when (progressInt) {
            in 1..20 -> R.drawable.vec_rating_star_20
            in 21..40 -> R.drawable.vec_rating_star_40
            in 41..60 -> R.drawable.vec_rating_star_60
            in 61..80 -> R.drawable.vec_rating_star_80
            in 81..100 -> R.drawable.vec_rating_star_full
            else -> R.drawable.vec_rating_star_empty
        }
        progressView.progressDrawable = context?.getThemeDrawable(value)
        // Animates the bar's "progress" property from 0 to progressInt over 300 ms at constant
        // speed. The animator is returned unstarted and the AnimatorSet starts it.
        ObjectAnimator.ofInt(progressView, "progress", 0, progressInt).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    }
}
