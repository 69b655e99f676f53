/*
 * Drives a loading indicator on a host View: turning loading on marks the host activated and puts
 * the loader drawable in its foreground. The animation runs only while both the loading and
 * loader-visible flags are true. Starting takes two steps: startAnimation records a pending start
 * and asks for a redraw, and resumeAnimation later starts the drawable if loading is still on.
 * Only the loading flag is saved with the host's instance state.
 */
package com.obsazo.taxi.rides.core.ui.loader

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.StyleRes
import app.shape.SpinnerDrawable as LoaderDrawable
import app.resources.ResourceIds as LoaderStyleable

internal class LoadingViewHelper(private val host: View) {

    private val loaderDrawable = LoaderDrawable()

    private var loading = false

    /**
     * Assigning the current value again does nothing, so the foreground and the animation change
     * only on real transitions.
     */
    var isLoading: Boolean
        get() = loading
        set(value) {
            if (loading != value) {
                loading = value
                host.isActivated = value
                host.foreground = if (value) loaderDrawable else null
                updateAnimation()
            }
        }

    private var loaderVisible = false

    /**
     * Kept apart from loading, so a loading host whose loader is hidden keeps the drawable
     * attached but stopped.
     */
    var isLoaderVisible: Boolean
        get() = loaderVisible
        set(value) {
            if (loaderVisible != value) {
                loaderVisible = value
                updateAnimation()
            }
        }

    /**
     * Set by startAnimation, and cleared by stopAnimation or by resumeAnimation once it starts the
     * drawable.
     */
    private var animationPending = false

    fun setLoaderStyle(@StyleRes styleResId: Int) {
        // Zero means no style, so no attributes are read and no layout is requested.
        if (styleResId != 0) {
            val attributes = host.context.obtainStyledAttributes(styleResId, LoaderStyleable.LoaderDrawable)

            loaderDrawable.applyStyle(attributes)

            attributes.recycle()
            host.requestLayout()
        }
    }

    fun onRestoreInstanceState(
        state: Parcelable?
    ): Parcelable? = when (state) {
        is SavedState -> {
            // Restoring goes through the setter, so activation, the foreground and the animation
            // are rebuilt along with the flag.
            isLoading = state.isLoading
            state.superState
        }

        else -> state
    }

    fun onSaveInstanceState(
        superState: Parcelable?
    ): Parcelable = SavedState(superState, isLoading)

    fun startAnimation() {
        animationPending = true

        if (!loaderDrawable.isRunning) {
            host.postInvalidate()
        }
    }

    fun stopAnimation() {
        animationPending = false

        if (loaderDrawable.isRunning) {
            loaderDrawable.stop()
            host.postInvalidate()
        }
    }

    fun updateAnimation() {
        if (loaderVisible && loading) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun resumeAnimation() {
        // Both flags must still hold, so a stop or a loading change in between cancels the pending
        // start.
        if (loading && animationPending) {
            animationPending = false
            loaderDrawable.start()
        }
    }

    private data class SavedState(
        val superState: Parcelable?,
        val isLoading: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The superState is written first and then the flag as 1 or 0, and createFromParcel
            // must read them in the same order.
            out.writeParcelable(superState, flags)
            out.writeInt(if (isLoading) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(
                    source: Parcel
                ): SavedState = SavedState(
                    source.readParcelable(SavedState::class.java.classLoader),
                    source.readInt() != 0
                )

                override fun newArray(
                    size: Int
                ): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
