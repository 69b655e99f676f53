/*
 * Extension helpers that let a fragment collect view-model flows, exchange results with its
 * activity, parent or child fragments, manage keyboard focus, share text and show dialogs. The
 * flow collectors launch on the view lifecycle's scope and collect only while that lifecycle is at
 * least the given state, so they must be called once the view exists, for example from
 * onViewCreated, because viewLifecycleOwner throws before then. Result senders and listeners pair
 * up by key on the same FragmentManager: sendParentFragmentResult in a child reaches
 * setChildFragmentResultListener in its parent. Helpers built on requireContext or requireActivity
 * throw when the fragment is detached.
 */
package app.common

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di2.AppComponent
import app.di2.ComponentHolder as CoreApplication
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun Fragment.showToastRes(
    messageRes: Int,
    isLong: Boolean = false
) = requireContext().showToast(messageRes, isLong)

fun Fragment.showToast(
    message: CharSequence,
    isLong: Boolean = false
) = requireContext().showToast(message, isLong)


/**
 * Collection restarts each time the view lifecycle reaches [state] again and is cancelled when it
 * drops below it, so anything emitted while no collector is active is missed unless the flow
 * replays it.
 */
fun Fragment.collectFlowWhenInState(
    viewCommands: SharedFlow<ViewCommand>,
    state: Lifecycle.State,
    onSuccess: (value: ViewCommand) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            viewCommands.collect { onSuccess.invoke(it) }
        }
    }
}

/**
 * Commands are collected only while the view is at least STARTED; the wrapping lambda just
 * forwards each one to onSuccess.
 */
fun Fragment.collectViewCommands(
    viewCommands: SharedFlow<ViewCommand>,
    onSuccess: (value: ViewCommand) -> Unit
) = collectFlowWhenInState(
    viewCommands = viewCommands,
    state = Lifecycle.State.STARTED,
    onSuccess = { onSuccess(it) }
)

/**
 * Same lifecycle rule as for commands, but a StateFlow hands its current value to each new
 * collection, so onSuccess runs again with the latest state after every return to STARTED.
 */
fun Fragment.collectViewState(
    viewState: StateFlow<ViewState>,
    onSuccess: (value: ViewState) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewState.collect { onSuccess.invoke(it) }
        }
    }
}

/**
 * Throws ClassCastException if the application context is not the type imported as
 * CoreApplication.
 */
val Fragment.appComponent: AppComponent
    get() = (requireContext().applicationContext as CoreApplication)
        .appComponent

/**
 * Looks up a child by the tag "f" followed by the index, so index 2 gives "f2"; returns null when
 * no child has that tag.
 */
fun Fragment.findChildFragment(index: Int): Fragment? =
    childFragmentManager.findFragmentByTag("f$index")

/**
 * Hides from both the fragment's root view and the activity's focused view, since focus may sit
 * outside this fragment; a null view or a missing activity is skipped.
 */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
    activity?.currentFocus?.hideKeyboard()
}

/**
 * The keyboard is hidden before focus is cleared from the given field.
 */
fun Fragment.clearFocusAndHideKeyboard(viewForClearFocus: EditText) {
    hideKeyboard()
    viewForClearFocus.clearFocus()
}

/**
 * Registered on the activity's manager and bound to this fragment's lifecycle, so it receives
 * sendActivityResult with the same key from any fragment of that activity.
 */
fun Fragment.setActivityResultListener(resultKey: String, listener: (Bundle) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(resultKey, this) {
            _, result -> listener(result)
    }
}

/**
 * Pairs with sendParentFragmentResult called by fragments inside this one.
 */
fun Fragment.setChildFragmentResultListener(
    resultKey: String,
    listener: (Bundle) -> Unit
) {
    childFragmentManager.setFragmentResultListener(resultKey, this) {
            _, result -> listener(result)
    }
}

/**
 * Pairs with sendChildFragmentResult from the parent, or sendParentFragmentResult from a sibling,
 * since all of them use the same manager.
 */
fun Fragment.setParentFragmentResultListener(
    resultKey: String,
    listener: (Bundle) -> Unit
) {
    parentFragmentManager.setFragmentResultListener(resultKey, this) {
            _, result -> listener(result)
    }
}

/**
 * Pairs become Bundle entries via bundleOf, which throws IllegalArgumentException for a value type
 * a Bundle cannot hold.
 */
fun Fragment.sendActivityResult(
    resultKey: String,
    vararg pairs: Pair<String, Any?>
) = requireActivity().supportFragmentManager.setFragmentResult(
    resultKey,
    bundleOf(*pairs)
)

fun Fragment.sendChildFragmentResult(
    resultKey: String,
    vararg pairs: Pair<String, Any?>
) = childFragmentManager.setFragmentResult(
    resultKey,
    bundleOf(*pairs)
)

fun Fragment.sendParentFragmentResult(
    resultKey: String,
    vararg pairs: Pair<String, Any?>
) = parentFragmentManager.setFragmentResult(
    resultKey,
    bundleOf(*pairs)
)

/**
 * Wraps a plain-text send intent in a chooser titled from StringRes.shareChooserTitle;
 * startActivity throws if the fragment is not attached.
 */
fun Fragment.shareText(shareText: String) {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, shareText)
    }
    startActivity(
        Intent.createChooser(
            sendIntent,
            getString(StringRes.shareChooserTitle)
        )
    )
}

/**
 * With dismissExisting false, a dialog already under [tag] stays showing and a second one is added
 * with the same tag.
 */
fun FragmentManager.showDialog(
    tag: String,
    dismissExisting: Boolean = false,
    dialogFactory: () -> DialogFragment
) {
    // dismissAllowingStateLoss lets the old dialog be closed even after the manager has saved its
    // state.
    if (dismissExisting) {
        (findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }
    // The factory is called only after any old dialog has been dismissed.
    dialogFactory().show(this, tag)
}

/**
 * Unlike hideKeyboard, only the activity's focused view is used, not the fragment's root view.
 */
fun Fragment.hideActivityKeyboard() {
    activity?.currentFocus?.hideKeyboard()
}

/**
 * Requests focus for [focus] and shows the keyboard for it through the activity; does nothing when
 * the fragment is detached.
 */
fun Fragment.clearActivityFocus(focus: EditText) {
    activity?.requestFocusAndShowKeyboard(focus)
}

/**
 * Shows the keyboard for [focus], focusing it first; without one, for the view that holds focus
 * in this fragment's activity.
 */
fun Fragment.showKeyboard(focus: EditText? = null) {
    // The activity?. call makes both branches do nothing when the fragment is detached.
    if (focus != null) activity?.requestFocusAndShowKeyboard(focus) else activity?.showKeyboard()
}
