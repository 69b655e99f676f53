/*
 * Shows the current ground speed, the speed limit at the current route position and an indicator
 * for an approaching speed or no-stopping camera. Construction inflates the layout and looks up
 * the views. attachToModel then subscribes to the camera progress, location, route, route position
 * and limit-exceeded channels, registering each subscription and the camera notifier in
 * closeables. The route callback caches the limit attribute that the position callback reads.
 * Camera progress and the exceeded flag are kept in fields so that checkAndShowCameraControl can
 * combine whichever values arrived last.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.FloatRouteLongAttribute
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraDirection

class SpeedInfoControl : NavigationControl {

    private val currentSpeedTextView: TextView
    private val maxAllowedSpeedTextView: TextView
    private val speedExceededTextViewAnimation: Animation
    private val cameraControlGroup: Group
    private val cameraControlProgress: ProgressBar
    private val cameraControlImage: ImageView

    /**
     * Latest value from the limit-exceeded channel, read when deciding whether the camera progress
     * bar is activated.
     */
    private var isExceedingSpeedLimit: Boolean = false

    /**
     * Limit attribute of the most recent route. It stays null until a route arrives, so position
     * updates before then hide the limit.
     */
    private var maxSpeedLimits: FloatRouteLongAttribute? = null

    /**
     * Latest camera progress; while it is null the camera group stays hidden.
     */
    private var cameraProgress: CameraProgressInfo? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.dgis_navigator_speed_info_control, this)
        currentSpeedTextView= findViewById(R.id.dgisNavigatorCurrentSpeedTextView)
        maxAllowedSpeedTextView = findViewById(R.id.dgisNavigatorMaxAllowedSpeedTextView)
        speedExceededTextViewAnimation = AnimationUtils.loadAnimation(context, R.anim.dgis_pulsate)
        cameraControlGroup = findViewById(R.id.dgisNavigatorCameraControlGroup)
        cameraControlProgress = findViewById(R.id.dgisNavigatorCameraControlProgress)
        cameraControlImage = findViewById(R.id.dgisNavigatorCameraControlImage)
    }

    override fun attachToModel(model: Model) {
        val cameraNotifier = CameraNotifier(model)
        closeables.add(cameraNotifier)

        closeables.add(cameraNotifier.cameraProgressChannel.connect {
            cameraProgress = it

            checkAndShowCameraControl()
        })

        closeables.add(model.locationChannel.connect { location ->
            val groundSpeedInKilometersPerHour =
                location?.groundSpeed?.value?.let { metersPerSecondToKilometersPerHour(it) }
            // A missing location or ground speed clears the text. The km/h value is truncated, so
            // 59.9 shows as 59.
            if (groundSpeedInKilometersPerHour != null) {
                currentSpeedTextView.text = groundSpeedInKilometersPerHour.toInt().toString()
            } else {
                currentSpeedTextView.text = ""
            }
        })

        closeables.add(model.routeChannel.connect {
            maxSpeedLimits = it.route.maxSpeedLimits
        })

        closeables.add(model.routePositionChannel.connect { routePosition ->
            if (routePosition == null) {
                // A null position leaves the limit view exactly as it was.
                return@connect
            }
            val attribute = maxSpeedLimits
            val entry = attribute?.entry(routePosition)
            // With no route yet, or no limit entry at this position, the limit view is removed
            // from layout with GONE.
            if (entry == null) {
                maxAllowedSpeedTextView.visibility = View.GONE
                return@connect
            }

            maxAllowedSpeedTextView.visibility = View.VISIBLE

            // The entry value goes through the same conversion as ground speed and is truncated
            // the same way.
            maxAllowedSpeedTextView.text =
                metersPerSecondToKilometersPerHour(entry.value.toDouble()).toInt().toString()
        })

        closeables.add(model.exceedingMaxSpeedLimitChannel.connect {
            isExceedingSpeedLimit = it
            // Inside run, this refers to the text view, so the control is captured here to reach
            // its animation.
            val control = this
            maxAllowedSpeedTextView.run {
                setBackgroundResource(
                    if (it) R.drawable.dgis_speed_limit_background_active else R.drawable.dgis_speed_limit_background
                )
                setTextColor(context.getThemeColor(if (it) R.attr.dgis_speedExceededTextColor else R.attr.dgis_currentSpeedTextColor))
                if (it) {
                    startAnimation(control.speedExceededTextViewAnimation)
                } else {
                    clearAnimation()
                }
            }
            // Re-evaluated because the progress bar's activated state depends on the flag just
            // stored.
            checkAndShowCameraControl()
        })
    }

    private fun checkAndShowCameraControl() {
        val currentCameraProgress = cameraProgress
        val camera = currentCameraProgress?.camera
        // Only speed and no-stopping cameras are shown. No progress, or any other kind of camera,
        // hides the group.
        if (currentCameraProgress == null || (!isSpeedCamera(camera!!) && !isNoStoppingCamera(camera))) {
            resetCameraControl()
            return
        }

        setCameraImage(camera)
        setProgress(currentCameraProgress.progress)

        cameraControlGroup.visibility = View.VISIBLE
        // Activated only for a speed camera while the limit is exceeded, so a no-stopping camera
        // never activates it.
        cameraControlProgress.isActivated = isExceedingSpeedLimit && isSpeedCamera(camera)
    }

    private fun resetCameraControl() {
        // INVISIBLE rather than GONE keeps the group's space in the layout.
        cameraControlGroup.visibility = View.INVISIBLE
        cameraControlProgress.isActivated = false
    }

    private fun setCameraImage(camera: RouteCamera) {
        val iconResId: Int
        if (isSpeedCamera(camera)) {
            iconResId = when (camera.direction) {
                RouteCameraDirection.ALONG -> R.drawable.dgis_navi_ic_camera_along
                RouteCameraDirection.AGAINST -> R.drawable.dgis_navi_ic_camera_against
                RouteCameraDirection.BOTH -> R.drawable.dgis_navi_ic_camera_both
            }
        } else {
            // This method is only reached for speed or no-stopping cameras, so this branch gives
            // no-stopping cameras the parking icon.
            iconResId = R.drawable.dgis_navi_ic_camera_parking
        }
        cameraControlImage.setImageResource(iconResId)
    }

    private fun setProgress(progress: Float) {
        // Scales the fraction by 100 and truncates, so 0.456 becomes 45.
        cameraControlProgress.setProgress((progress * 100).toInt())
    }
}
