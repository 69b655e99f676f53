/*
 * Shows an avatar in a dialog. newInstance packs the URL, text and id into the fragment arguments,
 * and the lazy properties read them back, checking that each is present and has the right type.
 * onViewCreated then passes them to the root view's load. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.obsazo.taxi.rides.core.ui.avatar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding5.AvatarViewBinding
import app.resources.AlertStyle

class AvatarDialogFragment : DialogFragment() {
    private var binding: AvatarViewBinding? = null
    /**
     * Read on first access, so a missing or mistyped argument throws only once onViewCreated
     * touches it.
     */
    private val argUrl: String by lazy {
        val value = requireArguments().get("ARG_URL")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_URL\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_URL\" to ${String::class.java}")
    }
    private val argText: String by lazy {
        val value = requireArguments().get("ARG_TEXT")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_TEXT\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_TEXT\" to ${String::class.java}")
    }
    private val argId: Long by lazy {
        val value = requireArguments().get("ARG_ID")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_ID\"")
        value as? Long
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_ID\" to ${Long::class.javaObjectType}")
    }

    companion object {
        fun newInstance(
            url: String,
            text: String?,
            id:Long?
        ): AvatarDialogFragment {
            val fragment = AvatarDialogFragment()
            val bundle = Bundle()
            bundle.putString("ARG_URL", url)
            // A null text is stored as an empty string, so argText always finds a String under
            // this key.
            bundle.putString("ARG_TEXT", text ?: "")
            // A null id becomes -1, so the key is always present and reads back as a Long, for
            // example null gives -1L.
            bundle.putLong("ARG_ID", (id ?: -1))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), AlertStyle.DIALOG_THEME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AvatarViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding by this point, so the arguments reach load
        // here.
        binding?.root?.load(
            argUrl,
            text = argText,
            id = argId
        )
    }
}
