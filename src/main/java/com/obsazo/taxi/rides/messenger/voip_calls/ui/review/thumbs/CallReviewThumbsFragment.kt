/*
 * The thumbs review screen of a finished call. It reads the call id from its arguments, builds its
 * view model through the injected factory, and routes the thumb up, thumb down, skip and back
 * presses to that view model, which dispatches at most one of them. The factory has to be injected
 * in onCreate before the view model is first read; that happens on the first click or back press
 * at the earliest.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsFragmentReviewThumbsBinding
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import javax.inject.Inject
import app.common.setDebouncedClickListener

/**
 * Review screen with thumb up and thumb down, opened after a call whose rate type is THUMBS.
 */
class CallReviewThumbsFragment : BaseFragment() {

    companion object {
        private const val INTENT_CALL_ID = "INTENT_CALL_ID"

        /**
         * The call id is kept in the arguments so that it survives the fragment being recreated;
         * callId reads it back from there.
         */
        fun newInstance(callId: Long): BaseFragment = CallReviewThumbsFragment().apply {
            arguments = bundleOf(INTENT_CALL_ID to callId)
        }
    }

    @Inject
    lateinit var viewModelFactory: CallReviewThumbsViewModel.Factory

    private val binding: VoipCallsFragmentReviewThumbsBinding by ViewBindingDelegate(
        this,
        VoipCallsFragmentReviewThumbsBinding::class
    )

    override val layoutRes = R.layout.voip_calls_fragment_review_thumbs

    private val viewModel: CallReviewThumbsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // This ignores modelClass and always builds a view model for this callId.
                // ViewModelProvider calls it only when no view model is kept for this fragment, so
                // a recreated fragment reuses the old view model along with its sending flag.
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelFactory.get(callId) as VM
                }
            }
        ).get(CallReviewThumbsViewModel::class.java)
    }

    /**
     * getLong returns 0 when the key is absent, for example when the fragment was not made through
     * newInstance.
     */
    private val callId: Long by lazy { requireArguments().getLong(INTENT_CALL_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component sets viewModelFactory here. The viewModel lazy reads it later and would
        // fail if it were still unset.
        CallsComponent
            .build(coreProvider)
            .inject(fragment = this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            callButtonThumbUp.setDebouncedClickListener { viewModel.thumbUp() }
            callButtonThumbDown.setDebouncedClickListener { viewModel.thumbDown() }
            callTextViewSkipButton.setDebouncedClickListener { viewModel.skip() }
        }
    }

    override fun onBackPressed(): Boolean {
        // Dispatches a skip unless a review was already dispatched; the base class then handles
        // back as usual.
        viewModel.onBackPressed()
        return super.onBackPressed()
    }
}
