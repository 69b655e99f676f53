/*
 * Wraps the error status view and forwards taps on its button to the retry callback, which is
 * wired once when the holder is built.
 */
package cities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.extensions.bind
import ui.binding3.StatusBinding

class ErrorViewHolder(
    view: View,
    private val onRetryClickListener: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = bind(StatusBinding::class, itemView)

    init {
        binding.status.setOnButtonClickListener(::onRetryClick)
    }

    /**
     * The tapped view is ignored, because the retry callback takes no arguments.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onRetryClickListener.invoke()
    }
}
