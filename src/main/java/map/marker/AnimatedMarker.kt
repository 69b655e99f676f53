/*
 * Base for map markers whose position, rotation and opacity are driven by ObjectAnimator, while
 * subclasses supply the real getters and setters for one map library. The private Property classes
 * in the companion object route the animator's get and set calls to those abstract methods.
 * Position and rotation animations get only an end value, so they start from whatever the marker
 * reports when they start. Position moves along a great circle via GeoInterpolator, and
 * animateToWithRotation first turns the marker the shorter way toward the target bearing. One
 * shared fade animator serves both fadeOut, which ends in cancelAnimations, and reverseFade, which
 * does not.
 */
package map.marker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.util.FloatProperty
import android.util.Property

import app.map.marker.DataMarkerItem
import app.map.marker.MapMarker as MarkerItem

import com.obsazo.taxi.rides.core.data.data.Location

import listener.Single

abstract class AnimatedMarker(private var initialLocation: Location = Location()) {

    /**
     * The running move animator; each animate call replaces it and cancelAnimations clears it.
     */
    private var positionAnimator: ObjectAnimator? = null
    private var rotationAnimator: ObjectAnimator? = null
    var valueAnimator: ValueAnimator? = null
        private set
    private var icon: Drawable? = null
    private var listener: Single? = null

    /**
     * A shared 300 ms opacity animation from 1 to 0. fadeOut plays it forward and reverseFade
     * plays it backward, and each clears its listeners first.
     */
    private val fadeAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofObject(this, alphaProperty, floatEvaluator, 1f, 0f).apply {
            duration = 300L
        }
    }

    /**
     * A linear float blend: fraction 0.25 from 0 to 8 gives 2. It is used by both the fade and the
     * rotation animators.
     */
    private val floatEvaluator: TypeEvaluator<Float> by lazy(LazyThreadSafetyMode.NONE) {
        TypeEvaluator { fraction, start, end ->
            start + fraction * (end - start)
        }
    }

    protected abstract fun applyIcon(drawable: Drawable?)

    abstract fun setLocation(location: Location)

    abstract fun getLocation(): Location

    abstract fun setRotation(rotation: Float)

    abstract fun getRotation(): Float

    abstract fun setAlpha(alpha: Float)

    abstract fun getAlpha(): Float

    abstract fun getId(): String

    abstract fun setInfoWindow(infoWindow: MarkerItem)

    abstract fun showInfoWindow(data: DataMarkerItem.MarkerData)

    abstract fun closeInfoWindow()

    abstract fun setVisible(isVisible: Boolean)

    abstract fun reset()

    /**
     * Does nothing when no listener is set.
     */
    fun notifyListener() {
        listener?.onMarkerClicked(this)
    }

    /**
     * Stops the animations this base owns and drops the move and rotation animators, so the next
     * animate call builds fresh ones. The base always returns false; overriders return their own
     * result.
     */
    open fun cancelAnimations(): Boolean {
        fadeAnimator.cancel()
        positionAnimator?.cancel()
        positionAnimator?.removeAllUpdateListeners()
        positionAnimator = null
        rotationAnimator?.cancel()
        rotationAnimator = null
        return false
    }

    /**
     * With withDelay the fade waits 1000 ms. Listeners from earlier calls are removed first so
     * only one end handler runs. When the fade finishes it calls cancelAnimations, which a
     * subclass may use to take the marker off the map.
     */
    fun fadeOut(withDelay: Boolean) {
        fadeAnimator.removeAllListeners()
        fadeAnimator.startDelay = if (withDelay) 1000L else 0L
        fadeAnimator.addListener( object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) {
                cancelAnimations()
            }
        })
        fadeAnimator.start()
    }

    /**
     * Plays the shared fade back toward full opacity with no delay. Clearing listeners first keeps
     * the fadeOut end handler from calling cancelAnimations when this finishes.
     */
    fun reverseFade() {
        fadeAnimator.removeAllListeners()
        fadeAnimator.startDelay = 0L
        fadeAnimator.reverse()
    }

    fun setListener(listener: Single?) {
        this.listener = listener
    }

    open fun setIcon(drawable: Drawable?) {
        applyIcon(drawable)
        icon = drawable
    }

    fun animateTo(
        newLocation: Location,
        duration: Long = 10000L,
        onUpdate: ((AnimatedMarker, Location?) -> Unit)? = null
    ) {
        // Stops the previous move and drops its callbacks so two animators do not write the
        // location at the same time.
        positionAnimator?.cancel()
        positionAnimator?.removeAllUpdateListeners()

        val evaluator = TypeEvaluator { fraction, start: Location, end: Location ->
            GeoInterpolator.interpolate(fraction, start, end)
        }
        // Only the end value is given, so the animator reads the start through locationProperty
        // (that is, getLocation) when it starts.
        positionAnimator = ObjectAnimator.ofObject(this, locationProperty, evaluator, newLocation).apply {
            this.duration = duration
        }

        positionAnimator?.start()

        // onUpdate gets the interpolated Location on every frame, or null if the animated value is
        // not a Location.
        onUpdate?.let {
            positionAnimator?.addUpdateListener { animator -> it(this, animator.animatedValue as? Location) }
        }
    }

    fun animateToWithRotation(
        newLocation: Location,
        duration: Long = 10000L,
        onUpdate: ((AnimatedMarker, Location?) -> Unit)? = null,
        rotationDuration: Long = 1000L
    ) {
        positionAnimator?.cancel()
        positionAnimator?.removeAllUpdateListeners()

        val evaluator = TypeEvaluator { fraction, start: Location, end: Location ->
            GeoInterpolator.interpolate(fraction, start, end)
        }
        positionAnimator = ObjectAnimator.ofObject(this, locationProperty, evaluator, newLocation).apply {
            // The move gets whatever is left of duration after the turn. With the defaults of
            // 10000 and 1000 ms, it runs for 9000 ms.
            this.duration = duration - rotationDuration
        }
        onUpdate?.let {
            positionAnimator?.addUpdateListener { animator ->
                it(this, animator.animatedValue as? Location)
            }
        }

        val currentRotation = getRotation()
        // Picks the shorter turn. A current rotation of 10 and a bearing of 350 give 340, which is
        // reduced to -20, so finalRotation is -10 rather than 350.
        var degrees = newLocation.bearing - currentRotation
        if (degrees > 180.0f) {
            degrees -= 360.0f
        } else if (degrees < -180.0f) {
            degrees += 360.0f
        }
        val finalRotation = currentRotation + degrees

        rotationAnimator?.cancel()
        rotationAnimator = ObjectAnimator.ofObject(this, rotationProperty, floatEvaluator, finalRotation).apply {
            this.duration = rotationDuration
        }

        // Plays the turn first and then the move, as one sequence.
        AnimatorSet().apply {
            playSequentially(rotationAnimator, positionAnimator)
        }.start()
    }

    sealed class Anchor(val anchorU: Float, val anchorV: Float) {
        object CenterAnchor : Anchor(0.5f, 0.5f)
        object BottomAnchor : Anchor(0.5f, 1f)
    }

    /**
     * Adapts ObjectAnimator's get and set to the abstract location methods. RotationProperty and
     * AlphaProperty do the same for rotation and alpha.
     */
    private class LocationProperty : Property<AnimatedMarker, Location>(Location::class.java, "location") {
        override fun get(`object`: AnimatedMarker): Location {
            return `object`.getLocation()
        }

        override fun set(`object`: AnimatedMarker, value: Location) {
            `object`.setLocation(value)
        }
    }

    private class RotationProperty : FloatProperty<AnimatedMarker>("rotation") {
        override fun get(`object`: AnimatedMarker) = `object`.getRotation()
        override fun setValue(`object`: AnimatedMarker, value: Float) {
            `object`.setRotation(value)
        }
    }

    private class AlphaProperty : FloatProperty<AnimatedMarker>("alpha") {
        override fun get(`object`: AnimatedMarker) = `object`.getAlpha()
        override fun setValue(`object`: AnimatedMarker, value: Float) {
            `object`.setAlpha(value)
        }
    }

    /**
     * These hold no state, so one instance of each is shared by all markers.
     */
    companion object {
        private val alphaProperty = AlphaProperty()
        private val locationProperty = LocationProperty()
        private val rotationProperty = RotationProperty()
    }

    /** Opens the info window set by setInfoWindow. */
    abstract fun showTooltip()
}
