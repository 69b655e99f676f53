/*
 * A Glide target that completes a Single with the driver marker's location paired with its icon.
 * When loading succeeds, the icon is the loaded bitmap wrapped in a BitmapDrawable built from the
 * fragment's resources; when it fails, the icon is the error drawable.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.order.DriverMarker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.core.SingleEmitter

class MarkerIconTarget(
    private val emitter: SingleEmitter<Pair<Location, Drawable>>,
    private val driverMarker: DriverMarker,
    private val fragment: MainFormMapFragment
) : CustomTarget<Bitmap>() {

    /**
     * Nothing is held here to release, because the drawable has already been handed to the
     * emitter.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        emitter.onSuccess(driverMarker.location to BitmapDrawable(fragment.resources, resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Failure still completes with onSuccess, so subscribers receive the error drawable rather
        // than an error signal.
        emitter.onSuccess(driverMarker.location to errorDrawable!!)
    }

}
