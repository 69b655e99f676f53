package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs [action] with the part [selector] picks of each value of this flow, once for each change of
 * that part, while the owner [owner] gives (asked once, now) is at least STARTED.
 */
fun <S, T> Flow<S>.collectLeaked(owner: () -> LifecycleOwner, selector: (S) -> T, action: (T) -> Unit) {
    val lifecycleOwner = owner()
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            map(selector).distinctUntilChanged().collect { action(it) }
        }
    }
}
