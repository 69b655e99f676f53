package com.obsazo.taxi.rides.city.passenger.searchdriver

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Turns a Glide drawable load of a driver's marker icon into a single result.
 */
class ViewHolderTarget(
    private val emitter: SingleEmitter<Drawable>
) : CustomTarget<Drawable>() {

    /**
     * Nothing to release, because the drawable is handed off through the emitter.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        emitter.onSuccess(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failed load still completes the emitter, with the error drawable (the placeholder) as the icon.
        emitter.onSuccess(errorDrawable!!)
    }
}
