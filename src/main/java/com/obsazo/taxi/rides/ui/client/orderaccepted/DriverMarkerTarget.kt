package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Hands the driver's car icon that Glide loaded to the waiting Single; when the load fails, the
 * error drawable set on the request is handed over instead.
 */
class DriverMarkerTarget(private val emitter: SingleEmitter<Drawable>) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        emitter.onSuccess(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null) emitter.onSuccess(errorDrawable)
        else emitter.tryOnError(IllegalStateException("driver marker icon not loaded"))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
