/*
 * Shows a photo check screen driven by a presenter built from the PhotoCheckParams passed in the
 * fragment arguments. The presenter's state is split into separate slices, each rendered into its
 * own view, and its one-shot commands either open an explanation panel or show a toast. Results
 * coming back from that panel and from an image result are checked and passed back to the
 * presenter as camera or upload requests. Injection must run in onAttach before anything reads the
 * presenter, and onViewCreated wires the views before it starts observing state, commands and
 * results.
 */
package com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.collectViewCommands
import app.common.setActivityResultListener
import app.common.setDebouncedClickListener
import app.common.showToast
import app.photocheck.di.findComponent
import app.photocheck2.PhotoCheckExplanationPresenter
import app.photocheck4.ConditionListAdapter
import app.resources.DimenIds
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.feature.photo_check.databinding.FeaturePhotoCheckFragmentPhotoCheckV2Binding
import infopanel.model.AvatarMode
import infopanel.model.PhotoCheckParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import photocheck.screens.LayoutIds
import ui.contract.OpenPhotoTypeEffect
import ui.contract.UploadResultEffect

class PhotoCheckFragmentV2 : BaseFragment() {

    /**
     * Set by injection in onAttach; the viewModel delegate calls it, so it must be in place before
     * the presenter is first read.
     */
    @Inject
    lateinit var viewModelFactory: PhotoCheckExplanationPresenter.Factory

    override val layoutRes = LayoutIds.photoCheckV2

    private val binding by ViewBindingDelegate(this, FeaturePhotoCheckFragmentPhotoCheckV2Binding::class)

    /**
     * Read on first access only: a missing key throws IllegalArgumentException and a value of
     * another type throws ClassCastException, so the fragment needs to be built through
     * newInstance.
     */
    private val params: PhotoCheckParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        value as? PhotoCheckParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${PhotoCheckParams::class.java}")
    }

    /**
     * The presenter is created from these params, so each screen instance works on the arguments
     * it was opened with.
     */
    private val viewModel: PhotoCheckExplanationPresenter by viewModels {
        viewModelFactory.create(params)
    }

    /**
     * Each item click in the list is passed to the presenter's onTypeClick.
     */
    private val adapter by lazy {
        ConditionListAdapter { viewModel.onTypeClick(it) }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModelFactory before any later lifecycle step
        // can touch viewModel.
        findComponent().injectPhotoCheckV2(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareUI()
        observeState()
        observeCommands()
        registerResultListeners()
    }

    private fun prepareUI() {
        with(binding) {
            photoCheckImagebuttonBack.setDebouncedClickListener(clickListener = ::onBackClick)
            scrollView.setOnScrollChangeListener(::onScrollChanged)
            recyclerView.adapter = adapter
            // This list never scrolls on its own, and nested scrolling is turned off below, so
            // every row is laid out inside scrollView and the outer view does all the scrolling.
            recyclerView.layoutManager = object : LinearLayoutManager(requireContext(),
                VERTICAL, false) {
                override fun canScrollVertically() = false
            }
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    private fun onBackClick(view: View) {
        viewModel.onBackPressed()
    }

    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Any positive offset raises secondContainer to the toolbarElevation dimension, and
        // scrollY of 0 sets it back to 0f, so the header casts a shadow only while content sits
        // under it.
        if (scrollY > 0) {
            val elevation = resources.getDimensionPixelSize(DimenIds.toolbarElevation)
            binding.secondContainer.elevation = elevation.toFloat()
        } else {
            binding.secondContainer.elevation = 0f
        }
    }

    private fun observeCommands() {
        collectViewCommands(viewModel.commands) {
            handleCommand(it)
        }
    }

    private fun handleCommand(command: ViewCommand) {
        when (command) {
            is OpenPhotoTypeEffect -> {
                // The panel is shown in childFragmentManager under its class name, and its button
                // result returns through the listener registered in registerResultListeners.
                ExplanationPanel.newInstance(command.type).show(
                    childFragmentManager,
                    ExplanationPanel::class.simpleName)
            }

            is UploadResultEffect -> {
                showToast(command.message)
            }
        }
    }

    private fun observeState() {
        with(binding) {
            // Each field is mapped and passed through distinctUntilChanged so a view updates only
            // when its own slice changes; a change to isLoading alone does not resubmit the
            // condition list.
            collectWhenStarted(viewModel.state.map {
                it.trafficLightResId
            }.distinctUntilChanged()) {
                setImage(it)
            }
            collectWhenStarted(viewModel.state.map {
                it.title
            }.distinctUntilChanged()) {
                setTitle(it)
            }
            collectWhenStarted(viewModel.state.map {
                it.subtitle
            }.distinctUntilChanged()) {
                setSubtitle(it)
            }
            collectWhenStarted(viewModel.state.map {
                it.conditionList
            }.distinctUntilChanged()) {
                adapter.submitList(it)
            }
            collectWhenStarted(viewModel.state.map {
                it.isButtonVisible
            }.distinctUntilChanged()) {
                setOrdersButtonVisible(it)
            }
            collectWhenStarted(viewModel.state.map {
                it.isLoading
            }.distinctUntilChanged()) {
                setProgressVisible(it)
            }
        }
    }

    // Collects the flow on the view lifecycle while it is at least STARTED
    private fun <T> collectWhenStarted(flow: Flow<T>, action: (T) -> Unit) {
        val owner = viewLifecycleOwner ?: this
        owner.lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarted from
            // scratch when it is STARTED again, so views are not updated while stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(action)
            }
        }
    }

    private fun FeaturePhotoCheckFragmentPhotoCheckV2Binding.setImage(imageRes: Int) {
        imageView.setImageResource(imageRes)
    }

    private fun FeaturePhotoCheckFragmentPhotoCheckV2Binding.setTitle(title: String) {
        titleView.text = title
    }

    private fun FeaturePhotoCheckFragmentPhotoCheckV2Binding.setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    private fun FeaturePhotoCheckFragmentPhotoCheckV2Binding.setOrdersButtonVisible(isVisible: Boolean) {
        photoCheckButtonOrders.isVisible = isVisible
    }

    private fun FeaturePhotoCheckFragmentPhotoCheckV2Binding.setProgressVisible(isVisible: Boolean) {
        contentBinding.photoCheckProgress.isVisible = isVisible
    }

    private fun registerResultListeners() {
        // The panel button result opens the camera and the image result triggers an upload, with
        // the key matching the one read in each handler.
        setActivityResultListener("EXPLANATION_PANEL_RESULT_KEY_BUTTON", ::onExplanationButtonResult)
        setActivityResultListener("RESULT_KEY_IMAGE", ::onImageBitmapResult)
    }

    /**
     * Both the bitmap and its AvatarMode tag are required: a missing key throws
     * IllegalArgumentException and a wrong type throws ClassCastException before anything reaches
     * the presenter.
     */
    private fun onImageBitmapResult(result: Bundle) {
        val bitmapValue = result.get("ARG_IMAGE_BITMAP")
            ?: throw IllegalArgumentException(
                "The Fragment $result does not have an argument with the key \"ARG_IMAGE_BITMAP\"")
        val bitmap = bitmapValue as? Bitmap
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_IMAGE_BITMAP\" to ${Bitmap::class.java}")
        val tagValue = result.get("ARG_IMAGE_TAG")
            ?: throw IllegalArgumentException(
                "The Fragment $result does not have an argument with the key \"ARG_IMAGE_TAG\"")
        val tag = tagValue as? AvatarMode
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_IMAGE_TAG\" to ${AvatarMode::class.java}")
        // The tag tells the presenter which mode the bitmap was taken for.
        viewModel.uploadImage(tag, bitmap)
    }

    /**
     * The bundle value is read under the same key the listener was registered with and must be an
     * AvatarMode.
     */
    private fun onExplanationButtonResult(bundle: Bundle) {
        val value = bundle.get("EXPLANATION_PANEL_RESULT_KEY_BUTTON")
            ?: throw IllegalArgumentException(
                "The Fragment $bundle does not have an argument with the key \"EXPLANATION_PANEL_RESULT_KEY_BUTTON\"")
        val mode = value as? AvatarMode
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"EXPLANATION_PANEL_RESULT_KEY_BUTTON\" to ${AvatarMode::class.java}")
        viewModel.openCamera(mode)
    }

    companion object {
        /**
         * Stores the params under ARG_PARAMS, the key the params property reads back.
         */
        fun newInstance(params: PhotoCheckParams) = PhotoCheckFragmentV2().apply {
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }
}
