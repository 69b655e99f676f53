/*
 * Extension helpers for activities and contexts cover four tasks: showing or hiding the soft
 * keyboard, opening a URI with an intent, forwarding fragment results, and collecting view
 * commands. The keyboard helpers act on whichever view holds focus, so they need a focused view or
 * a post to the view's queue. openUrl builds one intent from the arguments, optionally wraps it in
 * a chooser, then hands it either to a result launcher or to startActivity. Errors are logged and
 * passed to a callback instead of being thrown.
 */
package app.common

import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so the call returns without doing anything.
    val view = currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showKeyboard() {
    val view = currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, 0)
}

fun Context.openUrl(
    action: String = Intent.ACTION_VIEW,
    url: String,
    options: Bundle? = null,
    intentSettings: Intent.() -> Unit = {},
    onError: () -> Unit = {},
    chooser: Boolean = false,
    title: String? = null,
    launcher: ResultLauncher<Intent>? = null
) {
    // Parsing, building and launching all sit in one try, so a failure such as
    // ActivityNotFoundException is logged and reported through onError.
    try {
        val uri = url.toUri()
        fun createIntent(uri: Uri) = Intent(action, uri)
        // intentSettings runs before any chooser wrapping, so extras and flags land on the inner
        // intent that the picked app receives.
        val intent = createIntent(uri).apply(intentSettings)
        val openableIntent = if (chooser) {
            val chooserIntent = Intent.createChooser(intent, title)
            chooserIntent
        } else {
            intent
        }
        val autoLauncher = launcher
        // When a launcher is given, the result comes back through it and the options bundle is not
        // used.
        if (autoLauncher != null && launcher != null) {
            autoLauncher.launch(openableIntent)
        } else {
            startActivity(openableIntent, options)
        }
    } catch (e: Exception) {
        Timber.e(e)
        onError()
    }
}

fun FragmentActivity.setFragmentResultListener(
    requestKey: String,
    listener: (Pair<String, Bundle>) -> Unit
) = supportFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
    listener(key to bundle)
}

fun FragmentActivity.collectViewCommands(viewCommands: SharedFlow<ViewCommand>, onSuccess: (ViewCommand) -> Unit) {
    lifecycleScope.launch {
        // Collection is cancelled when the activity drops below STARTED and restarts on the next
        // start, so commands emitted meanwhile are missed unless the flow replays them.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewCommands.collect { onSuccess(it) }
        }
    }
}

fun Activity.requestFocusAndShowKeyboard(focus: EditText) {
    // Posting defers focusing until the view's queued message runs, once the view is attached to
    // its window.
    focus.post { focusAndShowKeyboard(focus, this) }
}

private fun focusAndShowKeyboard(focus: EditText, activity: Activity) {
    focus.requestFocus()
    (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focus, 0)
}
