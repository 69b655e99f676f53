/*
 * Screen where the user rates a call with stars; the call is identified by an id taken from its
 * arguments. Rating changes, skip, send and back presses go to CallReviewStarsViewModel, and state
 * returns through its LiveData to handleState. Injection in onCreate must come first, because the
 * lazy view model is built with the injected factory.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsFragmentReviewStarsBinding
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import javax.inject.Inject
import kotlin.math.ceil
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone as setVisible

class CallReviewStarsFragment : BaseFragment() {

    companion object {
        private const val INTENT_CALL_ID = "INTENT_CALL_ID"

        /**
         * The id is kept in the arguments bundle, so callId can read it back after the fragment is
         * recreated.
         */
        fun newInstance(callId: Long): BaseFragment = CallReviewStarsFragment().apply {
            arguments = bundleOf(INTENT_CALL_ID to callId)
        }
    }

    @Inject
    lateinit var viewModelFactory: CallReviewStarsViewModel.Factory

    private val binding: VoipCallsFragmentReviewStarsBinding by ViewBindingDelegate(
        this,
        VoipCallsFragmentReviewStarsBinding::class
    )

    override val layoutRes = R.layout.voip_calls_fragment_review_stars

    /**
     * ViewModelProvider reuses an existing instance for this fragment, so the factory runs only
     * when none exists yet, and it passes this fragment's callId.
     */
    private val viewModel: CallReviewStarsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    return viewModelFactory.get(callId) as VM
                }
            }
        ).get(CallReviewStarsViewModel::class.java)
    }

    // The call id is required; a missing or non-Long argument fails fast
    private val callId: Long by lazy {
        val argument = requireArguments().get(INTENT_CALL_ID)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$INTENT_CALL_ID\""
            )
        argument as? Long
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$INTENT_CALL_ID\" to ${Long::class.javaObjectType}"
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so viewModelFactory is already set while the base class sets
        // itself up.
        CallsComponent
            .build(coreProvider)
            .inject(fragment = this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Fractional ratings are rounded up before they reach the view model: 3.5 becomes 4.0,
            // and setRating then turns it into the Int 4.
            callRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                viewModel.setRating(ceil(rating.toDouble()).toFloat())
            }
            callTextViewSkipButton.setDebouncedClickListener {
                viewModel.skip()
            }
            callButtonSend.setDebouncedClickListener {
                viewModel.send()
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.let { state -> handleState(state) }
        }
    }

    /**
     * The view model may dispatch its skip action, subject to the sending flag, before the base
     * class decides whether the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return super.onBackPressed()
    }

    /**
     * Send and skip are shown one at a time: send once the state has a rating, skip otherwise.
     */
    private fun handleState(state: CallReviewStarsViewState) {
        binding.run {
            callRatingBar.setRating(state.rating.toFloat(), false)
            callRateDescription.text = state.starsDescription
            callButtonSend.setVisible(state.hasRating())
            callTextViewSkipButton.setVisible(!state.hasRating())
        }
    }

}
