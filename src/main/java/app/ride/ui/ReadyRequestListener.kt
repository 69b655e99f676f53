/*
 * Adapts a Glide load outcome to one callback: failure passes false, success passes true, and the
 * callback's return goes back to Glide, where true means the event was handled and Glide leaves
 * the target alone.
 */
package app.ride.ui

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ReadyRequestListener(
    private val onReadyCallback: (Boolean) -> Boolean
) : RequestListener<Any> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        return onReadyCallback.invoke(false)
    }

    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return onReadyCallback.invoke(true)
    }
}
