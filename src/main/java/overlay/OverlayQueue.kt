/*
 * Serves registered overlays one at a time in registration order on the main thread. register
 * enqueues an entry and starts one when none is current. Each started entry gets showFor with
 * whatever remains of timeoutMillis since the previous one finished. Its onHidden callback records
 * the finish time, clears current and pulls the next entry. hide drops matching queued entries and
 * hides the current one if its id matches.
 */
package overlay

import android.os.Looper
import android.os.SystemClock
import java.util.ArrayDeque
import ui.overlay.Overlay
import ui.overlay.OverlayRegistry

class OverlayQueue(private val timeoutMillis: Long = 450) : OverlayRegistry {
  private val queue = ArrayDeque<OverlayEntry>()
  private var current: OverlayEntry? = null
  private var shownAt = 0L


  override fun register(id: Any, overlay: Overlay) {
    assertMainThread()
    val entry = OverlayEntry(id, overlay)
    // Duplicate ids are allowed; each call adds a separate entry.
    queue += entry
    if (current == null) {
      showNext()
    }
  }

  override fun clear() {
    assertMainThread()
    // Emptied first, so when hiding the current entry triggers onCurrentFinished, showNext finds
    // nothing to start.
    queue.clear()
    current?.hide(animate = false)
    current = null
  }

  override fun hide(id: Any, animate: Boolean) {
    assertMainThread()
    queue.removeAll{ it.id == id}

    if (current?.id == id) {
      current?.hide(animate)
    }
  }

  override operator fun contains(id: Any): Boolean {
    assertMainThread()
    // Queued entries never count, only a matching current entry whose overlay reports shown.
    return current?.id == id && current?.isVisible == true
  }

  private companion object {

    private fun elapsedRealtime() = SystemClock.elapsedRealtime()

    private fun assertMainThread() {
      check(Looper.myLooper() == Looper.getMainLooper()) {
        "Method call is available only from MainThread"
      }
    }
  }
  // Waits until at least timeoutMillis have passed since the previous entry finished.
  private fun showNext() {
    val spentMillis = elapsedRealtime() - shownAt
    // With 450 ms and 100 ms since the last finish, the delay is 350. For the first entry, shownAt
    // is 0, so the result is negative and clamps to 0.
    val delay = (timeoutMillis - spentMillis).coerceIn(0L, timeoutMillis)

    // An empty queue leaves current null, so the next register starts at once.
    current = queue.pollFirst()?.apply {
      setOnHidden {onCurrentFinished(this)}
      showFor(delay)
    }
  }
  private fun onCurrentFinished(entry: OverlayEntry) {
    // Detached so a finished entry can no longer drive the queue.
    entry.setOnHidden(null)
    shownAt = elapsedRealtime()
    current = null
    showNext()
  }

}
