/*
 * Shows a support page in a web view. newInstance stores the URL in the arguments, and supportUrl
 * reads it lazily the first time onViewCreated loads it. A missing or mistyped argument therefore
 * fails only when the view is first created, not when the fragment is built.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.webview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.support_chat.R
import com.obsazo.taxi.rides.feature.support_chat.databinding.FeaturesSupportChatWebviewFragmentBinding

internal class SupportWebViewFragment : BaseFragment() {

    companion object {
        private const val ARG_SUPPORT_URL = "ARG_SUPPORT_URL"

        fun newInstance(url: String): Fragment {
            return SupportWebViewFragment().apply {
                arguments = bundleOf(ARG_SUPPORT_URL to url)
            }
        }
    }

    /**
     * Three failure cases: no arguments bundle makes requireArguments throw IllegalStateException,
     * an absent or null value throws IllegalArgumentException, and a non-String value throws
     * ClassCastException.
     */
    private val supportUrl by lazy {
        val value = requireArguments().get(ARG_SUPPORT_URL)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_SUPPORT_URL\""
            )
        value as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_SUPPORT_URL\" to ${String::class.java}"
            )
    }

    override val layoutRes: Int = R.layout.features_support_chat_webview_fragment

    private val binding by ViewBindingDelegate(this, FeaturesSupportChatWebviewFragmentBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view loads the URL again; the cached
        // supportUrl is reused.
        binding.supportWebView.loadUrl(supportUrl)
    }
}
