/*
 * Shows a bottom sheet that the user cannot close, in which a driver picks an arrival time. Its
 * view model is created from the price and hash passed as fragment arguments. In onAttach the
 * dependencies are looked up in the parent fragments, then the activity, then the application, and
 * used to build and inject the component before any view exists. Once the view is created, state
 * flows from the view model drive a progress timer and the time choices, and a command stream
 * closes the dialog. A non-zero recommended ETA shows the times in a list with a footer button;
 * otherwise each time becomes a header button.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import app.common.collectViewCommands
import app.common.getAppComponent
import app.di2.NavigationHost
import logging.Logger as Logger2
import app.order.info.OrderInfoBinder as ArrivalTimeChooserBinder
import app.ui.DensityUtils
import arrivaltime.ArrivalTime
import arrivaltime.ArrivalTimeAdapter
import arrivaltime.ArrivalTimeChooserComponent
import arrivaltime.CloseCommand as DismissCommand
import arrivaltime.DriverArrivalTimeComponent
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.LorvoVioTenderArrivalTimeChooserBinding
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.distinctUntilChanged
import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.ArrivalTimeChooserComponent as ArrivalTimeChooserInjector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.math.roundToInt

class LorvoVioTenderArrivalTimeChooserDialog :
    BaseBottomSheetDialogFragment(){

    /**
     * Filled by dependencies?.inject(this) in onAttach, and the lazy viewModel reads it on first
     * access, so viewModel must not be touched before onAttach has run.
     */
    lateinit var viewModelFactory: ArrivalTimeChooserViewModel.ViewModelFactory
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // price and fromHash are lazy, so a missing or wrongly typed argument throws
                    // here, on the first viewModel access, rather than when the dialog is
                    // constructed.
                    return viewModelFactory.create(price = price, fromHash = fromHash) as T
                }
            }
        )[ArrivalTimeChooserViewModel::class.java]
    }

    override val layoutRes: Int = R.layout.driver_city_tender_arrival_time_chooser
    private val bindingDelegate = ViewBindingDelegate(this, LorvoVioTenderArrivalTimeChooserBinding::class)
    private val binding by bindingDelegate
    /**
     * Built in onAttach and kept so that onViewCreated can hand it to the binder.
     */
    private var dependencies: ArrivalTimeChooserComponent? = null
    private var presenter: ArrivalTimeChooserBinder? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the factory is set early. If no ancestor
        // supplies dependencies this throws IllegalStateException, and a found object of another
        // type fails the cast with ClassCastException.
        dependencies = ArrivalTimeChooserInjector.builder()
            .setModule(getAppComponent())
            .setDependencies(
                (findComponentDependencies()
                    ?: throw IllegalStateException("Указанные зависимости ${DriverArrivalTimeComponent::class} не найдены"))
                        as DriverArrivalTimeComponent
            )
            .build()
        dependencies?.inject(this)
        super.onAttach(context)
    }

    /**
     * Takes the nearest match first: it climbs the parentFragment chain and stops at the first
     * NavigationHost with a non-null navigationDrawerController. If none matches it tries the
     * activity, then the application context. It returns null when none of them matches.
     */
    private fun Fragment.findComponentDependencies(): Any? {
        var res: Any? = null
        var currentFragment: Fragment? = parentFragment
        while (res == null && currentFragment != null) {
            res = (currentFragment as? NavigationHost<*>)?.navigationDrawerController
            currentFragment = currentFragment.parentFragment
        }
        if (res == null) {
            res = (activity as? NavigationHost<*>)?.navigationDrawerController
        }
        if (res == null) {
            res = (context?.applicationContext as? NavigationHost<*>)?.navigationDrawerController
        }
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses, outside taps and swipes cannot close the sheet, so it closes only on a
        // DismissCommand.
        isCancelable = false
        isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = dependencies?.let { ArrivalTimeChooserBinder(it) }
        presenter?.bind(binding.root)


        binding.saveButton.setOnClickListener {
            viewModel.onConfirmClicked()
        }

        // repeatOnLifecycle stops collecting below STARTED and starts again on return, so binding
        // is only touched while the view is at least started.
        val timerOwner = viewLifecycleOwner ?: this
        // distinctUntilChanged updates the progress bar only when the timer value differs from the
        // last one, not on every state emission.
        val timerFlow = viewModel.state.map {
            it.timer
        }.distinctUntilChanged()
        timerOwner.lifecycleScope.launch {
            timerOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timerFlow.collect {
                    binding.timerProgress.max = it.max
                    binding.timerProgress.progress = it.progress
                    binding.timerProgress.isVisible = it.isUseProgress
                }
            }
        }

        val timesOwner = viewLifecycleOwner ?: this
        // Pairing both fields means a change in either one redraws the times. A recommendedEta of
        // zero selects the header-button layout.
        val timesFlow = viewModel.state.map {
            it.recommendedEta to it.carFeedTimes
        }.distinctUntilChanged()
        timesOwner.lifecycleScope.launch {
            timesOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timesFlow.collect {
                    val recommendedEta = it.first
                    val carFeedTimes = it.second
                    if (recommendedEta != 0) {
                        showRecommendedEta(recommendedEta, carFeedTimes)
                    } else {
                        showFeedTimes(carFeedTimes)
                    }
                }
            }
        }

        collectViewCommands(viewModel.commands) {
            if (it == DismissCommand) {
                // Allowing state loss lets the dialog close even when the command arrives after
                // the instance state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showRecommendedEta(
        recommendedEta: Int,
        carFeedTimes: List<ArrivalTime>
    ) {
        binding.footerLayout.isVisible = true
        // The listener and text are set again on each emission, so the button always submits the
        // latest recommended ETA.
        binding.cancelButton.setOnClickListener {
            viewModel.onSubmitArrivalTime(recommendedEta)
        }
        binding.cancelButton.text = requireContext().getString(R.string.order_create_use_eta, recommendedEta.toString())
        //показываем время одной строкой
        val enableRecommendedTime = carFeedTimes.isNotEmpty() && carFeedTimes.size <= 3
        if (enableRecommendedTime) {
            binding.list.layoutManager = GridLayoutManager(activity, carFeedTimes.size)
        } else {
            binding.list.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        // This method runs on every emission, so the check stops a second decoration from being
        // added and doubling the spacing.
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val outerSpacing: Int = DensityUtils.dpToPx(16.0f, activity).roundToInt()
            private val innerSpacing: Int = DensityUtils.dpToPx(4.0f, activity).roundToInt()
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Outer edges get 16dp and inner sides 4dp. With 3 items: item 0 gets 16 left and
                // 4 right, item 1 gets 4 on both sides, and item 2 gets 4 left and 16 right, so
                // the gaps are 8dp. A single item gets 16dp on both sides because the last two
                // checks override the first two.
                if (parent.getChildAdapterPosition(view) != 0) outRect.left =
                    innerSpacing
                if (parent.getChildAdapterPosition(view) != state.itemCount - 1) outRect.right =
                    innerSpacing
                if (parent.getChildAdapterPosition(view) == 0) outRect.left = outerSpacing
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.right = outerSpacing
            }
        })
        // The flag that chose the grid is also passed to the adapter. A tapped item submits the
        // value the adapter reports.
        binding.list.adapter =
            ArrivalTimeAdapter(enableRecommendedTime, carFeedTimes) { viewModel.onSubmitArrivalTime(it) }
    }

    private fun showFeedTimes(
        carFeedTimes: List<ArrivalTime>
    ) {
        binding.footerLayout.isVisible = false
        // Walking backwards keeps the indices of the children still to be checked valid while
        // removing. Only MaterialButtons with an Int tag, which addFeedTimeButton creates, are
        // removed, so the header's own children stay.
        for (i in binding.headerLayout.childCount - 1 downTo 0) {
            val child = binding.headerLayout.getChildAt(i)
            if (child is MaterialButton && child.tag is Int) binding.headerLayout.removeViewAt(i)
        }
        carFeedTimes.forEachIndexed { index, arrivalTime ->
            try {
                // A failure for one time, such as addView getting an index past the child count,
                // is logged, and the remaining buttons are still added.
                addFeedTimeButton(arrivalTime, index)
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    private fun addFeedTimeButton(
        arrivalTime: ArrivalTime,
        index: Int
    ) {
        // Converts dp to pixels: at density 2.0 the margins are 32px and the minimum height is
        // 100px.
        val scale = Resources.getSystem().displayMetrics.density
        // Nothing is added while the fragment has no activity.
        activity?.let {
            val button = MaterialButton(it)
            // The Int tag marks the button so the next showFeedTimes call removes it.
            button.tag = index
            button.text = arrivalTime.text
            with(button) {
                val layoutLp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val addPadding = (16.0f * scale).toInt()
                layoutLp.topMargin = addPadding
                layoutLp.leftMargin = addPadding
                layoutLp.rightMargin = addPadding
                layoutParams = layoutLp
                minimumHeight = (50.0f * scale).toInt()
                // Clearing the transformation shows arrivalTime.text exactly as given, without any
                // transformation the button style might apply.
                transformationMethod = null
                // placed after the first four children of the header
                binding.headerLayout.addView(this, index + 4)
                setOnClickListener {
                    viewModel.onSubmitArrivalTime(arrivalTime.time)
                }
            }
        }
    }

    /**
     * Read once, on first use. A missing or null argument throws IllegalArgumentException, and any
     * type other than BigDecimal throws ClassCastException.
     */
    private val price by lazy {
        val value = requireArguments().get(ARG_PRICE)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PRICE\""
            )
        value as? BigDecimal
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PRICE\" to ${BigDecimal::class.java}"
            )
    }

    private val fromHash by lazy {
        val value = requireArguments().get(ARG_FROM_HASH)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_FROM_HASH\""
            )
        // The Int is stored boxed in the bundle, and as? Int unboxes it or gives null for another
        // type.
        value as? Int
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_FROM_HASH\" to ${Int::class.javaObjectType}"
            )
    }

    companion object {
        private const val ARG_PRICE = "ARG_PRICE"
        private const val ARG_FROM_HASH = "ARG_FROM_HASH"

        /**
         * fragmentHashCode is stored under ARG_FROM_HASH and read back as fromHash for the view
         * model factory.
         */
        fun newInstance(
            fragmentHashCode: Int,
            price: BigDecimal?
        ) = LorvoVioTenderArrivalTimeChooserDialog().apply {
            arguments = bundleOf(
                ARG_FROM_HASH to fragmentHashCode,
                ARG_PRICE to price
            )
        }
    }
}
