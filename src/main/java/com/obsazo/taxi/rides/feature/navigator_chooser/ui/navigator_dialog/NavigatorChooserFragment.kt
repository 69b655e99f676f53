/*
 * Shows the navigator items passed in the arguments as a list with a remember checkbox, and
 * reports choices back through fragment results. Tapping an item, or toggling the checkbox in
 * check mode, sends the remember flag and the chosen navigator intent under the outside key.
 * Results arriving under the inside key replace the shown list and the checkbox state. The
 * remember flag is kept in the arguments bundle, written on state save and read in onViewCreated,
 * so it survives recreation. Instances should come from newInstance, because the check-mode and
 * remember arguments are read as required.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.navigator_dialog

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.navigator_chooser.R
import com.obsazo.taxi.rides.feature.navigator_chooser.databinding.NavigatorChooserFragmentChooserBinding
import app.common.sendActivityResult
import app.common.setActivityResultListener
import app.ui.decoration.DividerItemDecoration as DividerDecoration
import app.chooser.ChooserAdapter
import app.navigator3.NavigatorChooserItem
import app.common.argumentOrNull
import app.common.requireArgument

class NavigatorChooserFragment : BaseFragment() {
    private val binding by ViewBindingDelegate(this, NavigatorChooserFragmentChooserBinding::class)

    private var adapter: ChooserAdapter? = null
    /**
     * Reloaded from the arguments in onViewCreated and read by both result senders.
     */
    private var needToRememberNavigator: Boolean = false
    /**
     * Tracks the list currently shown, starting with the arguments and replaced by received
     * results, so a checkbox toggle picks from the latest data.
     */
    private var currentNavigators: List<NavigatorChooserItem> = emptyList()

    override val layoutRes: Int = R.layout.navigator_chooser_fragment_chooser

    private val navigators: List<NavigatorChooserItem> by lazy { argumentOrNull<List<NavigatorChooserItem>>("ARG_DATA").value ?: emptyList() }
    private val isCheckMode: Boolean by requireArgument<Boolean>("ARG_IS_CHECK_MODE")

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored in the arguments rather than outState, since the fragment manager persists
        // arguments and onViewCreated reads this key back after recreation.
        arguments?.putBoolean("ARG_NEED_TO_REMEMBER_NAVIGATOR", needToRememberNavigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        needToRememberNavigator = requireArgument<Boolean>("ARG_NEED_TO_REMEMBER_NAVIGATOR").value

        currentNavigators = navigators
        adapter = ChooserAdapter(
            items = navigators.toMutableList(),
            onClickCallback = ::onNavigatorSelected
        )

        with(binding.recyclerView) {
            // The qualified this is needed because inside with, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@NavigatorChooserFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerDecoration(requireContext()))
        }

        with(binding.checkBox) {
            isChecked = needToRememberNavigator
            // The listener is attached after the initial state is set, so restoring the flag does
            // not trigger a result.
            setOnCheckedChangeListener(::onCheckedChanged)
        }

        setActivityResultListener(resultKey = "DriverNavigatorChooserDialogITEM_SELECT_INSIDE_OBS", ::onNavigatorsReceived)
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        needToRememberNavigator = isChecked
        // Outside check mode a toggle only updates the flag used by the next item tap. For the
        // list [A, B saved] it sends B; with none saved it sends A.
        if (isCheckMode) {
            // With no saved navigator, indexOfFirst gives -1, which is clamped to the first item.
            // An empty list sends nothing.
            val navigatorIndex = currentNavigators.indexOfFirst { it.isSaved }.coerceAtLeast(0)
            val navigator = currentNavigators.getOrNull(navigatorIndex) ?: return
            sendActivityResult(
                resultKey = "DriverNavigatorChooserDialogITEM_SELECT_OUTSIDE_OBS",
                "NEED_TO_REMEMBER_NAVIGATOR" to needToRememberNavigator,
                "SELECTED_NAVIGATOR_INTENT" to navigator.navigatorIntent
            )
        }
    }

    private fun onNavigatorSelected(selectedItem: NavigatorChooserItem) {
        sendActivityResult(
            resultKey = "DriverNavigatorChooserDialogITEM_SELECT_OUTSIDE_OBS",
            "NEED_TO_REMEMBER_NAVIGATOR" to needToRememberNavigator,
            "SELECTED_NAVIGATOR_INTENT" to selectedItem.navigatorIntent
        )
    }

    private fun onNavigatorsReceived(bundleData: Bundle) {
        // A bundle without the list key leaves the current items unchanged.
        bundleData.getParcelableArrayList<NavigatorChooserItem>("KEY_NAVIGATORS")?.let {
            currentNavigators = it
            adapter?.updateData(it)
        }

        val needToRemember: Boolean = bundleData.getBoolean("NEED_TO_REMEMBER_NAVIGATOR", false)
        // If this changes the state, the checkbox listener runs, updating the flag and, in check
        // mode, sending a result.
        binding.checkBox.isChecked = needToRemember
    }

    companion object {
        fun newInstance(
            navigatorIntents: List<NavigatorChooserItem>,
            isCheckMode: Boolean,
            needToRememberNavigator: Boolean
        ): NavigatorChooserFragment = NavigatorChooserFragment().apply {
            arguments = bundleOf(
                "ARG_DATA" to navigatorIntents,
                "ARG_IS_CHECK_MODE" to isCheckMode,
                "ARG_NEED_TO_REMEMBER_NAVIGATOR" to needToRememberNavigator
            )
        }
    }
}

// Lazily reads a required argument, failing when it is missing or of another type.
private inline fun <reified T : Any> Fragment.requireArgument(key: String): Lazy<T> = lazy {
    val value = requireArguments().get(key)
        ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
    value as? T ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${T::class.java}")
}

// Lazily reads an optional argument, falling back to the given default.
private inline fun <reified T : Any> Fragment.argumentOrDefault(key: String, default: T): Lazy<T> = lazy {
    // A missing bundle, a missing key or a value of another type all yield the default.
    arguments?.get(key) as? T ?: default
}
