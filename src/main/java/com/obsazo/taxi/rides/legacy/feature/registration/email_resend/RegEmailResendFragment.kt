/*
 * Shows the email verification step, where the presenter switches between a countdown text and a
 * resend button, and the user taps that button to verify or resend. Progress is not drawn here but
 * forwarded to the hosting activity when it implements VerificationEmailCallbacks. The presenter's
 * job spans onCreateView to onDestroyView, and verification is restarted on every resume,
 * including returns from the background.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.email_resend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import app.common.setDebouncedClickListener
import app.common.showToastRes
import databinding.RegEmailResendFragmentBinding
import feature.registration.di.findComponent
import javax.inject.Inject
import app.registration2.ItemLayouts
import app.registration2.VerificationEmailCallbacks
import app.result.StringRes
import app.verify.VerifyEmailPresenter
import app.verify.VerifyEmailView

class RegEmailResendFragment : RegBaseFragment(), VerifyEmailView {
    private val binding: RegEmailResendFragmentBinding by ViewBindingDelegate(this, RegEmailResendFragmentBinding::class)

    @Inject
    override lateinit var presenter: VerifyEmailPresenter

    /**
     * Set in onAttach only when the activity implements the interface; while null, loading changes
     * are silently dropped.
     */
    private var callbacks: VerificationEmailCallbacks? = null

    override val layoutRes: Int = ItemLayouts.regEmailResendFragment
    override fun setLoading(show: Boolean) {
        if (show) {
            callbacks?.showProgress()
        } else {
            callbacks?.hideProgress()
        }
    }

    override fun showError() {
        // Errors always show the same generic string as a toast, whatever caused them.
        showToastRes(StringRes.errorMessage, true)
    }

    override fun hideResendTimer() {
        binding.timerText.visibility = View.GONE
    }

    override fun clearResendState() {
        binding.emailVerificationButtonResend.visibility = View.GONE
    }

    override fun showTimerText(timerText: String) {
        binding.timerText.visibility = View.VISIBLE
        binding.timerText.text = timerText
    }

    override fun showResendButton() {
        binding.emailVerificationButtonResend.visibility = View.VISIBLE
    }

    /**
     * Despite the name, this fills this screen's title, subtitle and resend button label rather
     * than opening a dialog.
     */
    override fun showVerifyDialog(title: String, description: String, buttonText: String) {
        binding.titleText.text = title
        binding.subtitleText.text = description
        binding.emailVerificationButtonResend.text = buttonText
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
        callbacks = activity as? VerificationEmailCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The job is created before the view exists, so it is in place when attachView runs in
        // onViewCreated.
        presenter.createJob()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.cancelJob()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment stops holding the activity after leaving it.
        callbacks = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only the first, so returning to the screen restarts
        // verification.
        presenter.startVerification()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailVerificationButtonResend.setDebouncedClickListener {
            presenter.verifyOrResendCode()
        }
        presenter.attachView(this)
    }
}
