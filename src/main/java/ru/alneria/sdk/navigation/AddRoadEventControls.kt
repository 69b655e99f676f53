/*
 * Hosts a road-event creation card over a map. show() recentres the camera, inflates the layout,
 * builds a RoadEventManager and card model, and binds them to the button, marker and card views.
 * Every resource and listener opened for the card goes into closeables. hide() closes them,
 * removes the views and restores the saved camera position point. The card's visible height above
 * this control's bottom edge is published through cardHeightChannel. The card closes on Back, when
 * swiped hidden, or after a successful add.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.max

import ru.alneria.sdk.DGis
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.road_events.AddEventResult
import ru.alneria.sdk.road_events.AddRoadEventCardModel
import ru.alneria.sdk.road_events.AddRoadEventControl
import ru.alneria.sdk.road_events.RoadEventManager

public class AddRoadEventControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    private var map: Map? = null
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    private var card: View? = null
    /**
     * Saved by show() and put back by hide(). It is never cleared, so each later hide() restores
     * it again.
     */
    private var prevPositionPoint: CameraPositionPoint? = null

    private fun updateCardHeight() {
        _cardHeightChannel.value = card?.let {
            // Distance from the card's top to this control's bottom on screen, clamped at 0. For
            // example, a control at y=100 with height 800 and a card top at 600 gives 300.
            max(0, globalY + this@AddRoadEventControls.height - it.globalY)
        } ?: 0
    }

    private val _cardHeightChannel = MutableStatefulChannel(0)

    /**
     * Dynamic card height.
     * Empty card - 0px.
     */
    public val cardHeightChannel: StatefulChannel<Int> = _cardHeightChannel

    override fun attachToMap(map: Map) {
        this.map = map
    }

    override fun detachFromMap(map: Map) {
        // Closes the card's resources and restores the camera while the map reference is still
        // set.
        hide()
        this.map = null
    }

    /**
     * Show road event creation card.
     */
    public fun show() {
        map?.let { map ->
            map.camera.use { camera ->
                prevPositionPoint = camera.positionPoint
                // Stops camera movement before moving the position point to the view centre (0.5,
                // 0.5).
                camera.processMovementAndStop()
                camera.positionPoint = CameraPositionPoint(0.5f, 0.5f)
            }

            View.inflate(context, R.layout.dgis_navigator_add_road_event_controls, this)

            val roadEventManager = RoadEventManager(DGis.context())
            closeables += roadEventManager
            val cardModel = AddRoadEventCardModel(roadEventManager, map)
            closeables += cardModel
            closeables += cardModel.resultChannel.connect { onResult(it) }

            (findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventButton)).model =
                cardModel

            (findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventMarker)).model =
                cardModel

            (findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventCard)).let {
                it.model = cardModel
                initBottomSheet(it)
                hideOnBackPressed(it)
                card = it
            }
        }
    }

    /**
     * Hide road event creation card.
     */
    public fun hide() {
        // Clearing card first makes the height update below publish 0.
        card = null
        removeAllViews()
        updateCardHeight()

        closeables.forEach { it.close() }
        closeables.clear()

        map?.let { map ->
            if (map.isValid) {
                val camera = map.camera
                camera.use {
                    prevPositionPoint?.let { point -> it.positionPoint = point }
                }
            }
        }
    }

    private fun hideOnBackPressed(card: View) {
        // The card must hold focus to receive the Back key.
        card.isFocusableInTouchMode = true
        card.requestFocus()

        card.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                hide()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun initBottomSheet(card: View) {
        val bottomSheet = BottomSheetBehavior.from(card)
        // The sheet starts hidden and is set to expanded on the next frame, after layout; the
        // height is then recomputed.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        post {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            updateCardHeight()
        }
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Swiping the sheet away tears the whole control down.
                    hide()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateCardHeight()
            }
        })
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateCardHeight() }
        // Listens on the first child, the inflated layout root, so the height follows layout
        // changes. The listener's removal is queued in closeables for hide().
        val layoutObserver = getChildAt(0).viewTreeObserver
        layoutObserver.addOnGlobalLayoutListener(layoutListener)
        closeables += AutoCloseable { layoutObserver.removeOnGlobalLayoutListener(layoutListener) }
    }

    private fun onResult(result: AddEventResult) {
        val messageId = if (result.isEvent) {
            R.string.dgis_navi_alert_has_been_added
        } else {
            R.string.dgis_navi_failed_to_add_alert
        }
        Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show()

        // Only a successful add closes the card; on failure it stays open.
        if (result.isEvent) {
            hide()
        }
    }
}

/**
 * Screen y of the view's top edge, from getLocationOnScreen.
 */
internal val View.globalY: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[1]
    }
