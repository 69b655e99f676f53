/*
 * Shows a route-finish panel inside a bottom sheet, with a pin and a parking button that fade in
 * only while the sheet is pulled above its collapsed position, and a finish button shown only when
 * a callback is set. The bottom sheet behaviour is looked up once the view reaches a window, and
 * its slide callback drives the expanded flag, the published panel height and both fades.
 * Attaching to a map wires the parking button to the map's parking flag and recolors it on map
 * attribute changes, and detaching undoes that wiring.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.max

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Элемент управления SDK для завершения маршрута: панель с пином, кнопкой завершения маршрута
 * и кнопкой показа парковок.
 *
 * При нажатии на кнопку показа парковок переключает отображение парковок в [Map].
 */
public class FinishRouteControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    /**
     * Stays null until a window attach finds a BottomSheetBehavior on the panel; while null,
     * expand() does nothing and no slide updates happen.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    /**
     * Written only by the slide callback and starts false, so the pin and the parking button stay
     * hidden until the sheet first slides open.
     */
    private var isExpanded = false

    private var map: Map? = null

    /**
     * Callback для нажатия на кнопку завершения маршрута.
     *
     * Кнопка отображается, если [onFinishClicked] != null.
     */
    public var onFinishClicked: (() -> Unit)? = null
        set(listener) {
            field = listener
            finishButton.visibility = if (listener != null) {
                // Кнопка видна только, если установлен callback
                VISIBLE
            } else {
                GONE
            }
        }

    /**
     * Subscriptions made in attachToMap; detachFromMap closes and clears them so a later attach
     * starts from an empty list.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * Starts at 0 and is updated only from onSlide, so it reads 0 until the sheet moves for the
     * first time.
     */
    private val _heightChannel = MutableStatefulChannel(0)

    /**
     * Channel с высотой видимой части панели, от её верхнего края до нижнего края элемента
     * управления.
     */
    public val heightChannel: StatefulChannel<Int> = _heightChannel

    /**
     * Видимость кнопки показа парковки.
     */
    public var isParkingButtonVisible: Boolean = true
        set(value) {
            // Skips repeated values so the fade animator is not restarted needlessly; the button
            // still appears only while the sheet is expanded.
            if (field == value) {
                return
            }
            field = value
            updateParkingButtonVisibility()
        }

    private val finishRouteLayout: View

    private val parkingButtonTextView: TextView

    private val parkingButtonIcon: ImageView

    private val panel: View

    private val pinFadeAnimator: FadeAnimator

    private val pin: ImageView

    private val parkingButtonLayoutFadeAnimator: FadeAnimator

    private val parkingButtonLayout: View

    private val finishButton: View

    init {
        // The view lookups below depend on this inflation having run first.
        View.inflate(context, R.layout.dgis_navigator_finish_route_control, this)

        finishRouteLayout = findViewById(R.id.dgisNavigatorFinishRouteControl)
        parkingButtonTextView = findViewById(R.id.dgisNavigatorFinishRouteShowParkingTextView)
        parkingButtonIcon = findViewById(R.id.dgisNavigatorFinishRouteShowParkingIcon)
        panel = findViewById(R.id.dgisNavigatorFinishRouteLayout)
        pin = findViewById(R.id.dgisNavigatorFinishRoutePin)
        pinFadeAnimator = FadeAnimator(pin)
        parkingButtonLayout = findViewById(R.id.dgisNavigatorFinishRouteShowParkingLayout)
        parkingButtonLayoutFadeAnimator = FadeAnimator(parkingButtonLayout)
        finishButton = findViewById<TextView>(R.id.dgisNavigatorFinishRouteFinishButton).apply {
            setOnClickListener {
                onFinishClicked?.invoke()
            }
        }
    }

    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws when the panel's layout params carry no
        // BottomSheetBehavior, and that case is caught here.
        behavior = try {
            BottomSheetBehavior.from(panel)
        } catch (e: Exception) {
            // Leaves behavior null, so the next onAttachedToWindow tries the lookup again.
            return
        }.apply {
            // Applies the initial state right away, so the pin and the parking button start hidden
            // because isExpanded is still false.
            updatePinVisibility()
            updateParkingButtonVisibility()
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float,
                    ) {
                        // Offsets above 0 mean the sheet is above its collapsed position; the
                        // small threshold treats a sheet that has only just left collapsed as not
                        // expanded.
                        isExpanded = slideOffset > 0.001
                        updateCardHeight()
                        updatePinVisibility()
                        updateParkingButtonVisibility()
                    }

                    // State changes are ignored; every update here comes from onSlide.
                    override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int,
                    ) = Unit
                },
            )
        }
    }

    private fun initParkingButton(map: Map) {
        // The colors of the background, text and icon are all picked from theme attributes
        // according to the map's current isParkingOn value.
        fun updateParkingButtonColors(
            control: FinishRouteControl,
            map: Map,
        ) = with(control) {
            parkingButtonLayout.backgroundTintList = parkingButtonLayout.context.getThemeColorStateList(
                if (map.isParkingOn) {
                    R.attr.dgis_showParkingActivatedButtonBackgroundColor
                } else {
                    R.attr.dgis_showParkingDeactivatedButtonBackgroundColor
                },
            )
            parkingButtonTextView.setTextColor(
                parkingButtonTextView.context.getThemeColor(
                    if (map.isParkingOn) {
                        R.attr.dgis_showParkingActivatedButtonTextColor
                    } else {
                        R.attr.dgis_showParkingDeactivatedButtonTextColor
                    },
                ),
            )
            ImageViewCompat.setImageTintList(
                parkingButtonIcon,
                parkingButtonIcon.context.getThemeColorStateList(
                    if (map.isParkingOn) {
                        R.attr.dgis_showParkingActivatedIconColor
                    } else {
                        R.attr.dgis_showParkingDeactivatedIconColor
                    },
                ),
            )
        }

        // Sets the starting colors, since the subscription below only reacts to later changes.
        updateParkingButtonColors(this, map)
        // Only a change set that includes the "parkingOn" key recolors the button; other attribute
        // changes are ignored.
        closeables += map.attributes.changed.connect { changedKeys ->
            if (changedKeys.contains("parkingOn")) {
                updateParkingButtonColors(this, map)
            }
        }
        parkingButtonLayout.isClickable = true
        // The handler flips only the map flag and does not recolor; the colors change when the map
        // reports a parkingOn change.
        parkingButtonLayout.setOnClickListener {
            map.isParkingOn = !map.isParkingOn
        }
    }

    private fun updateCardHeight() {
        // Distance from the panel's top edge to this control's bottom edge, clamped at 0. Example:
        // control top 100 and height 800 give a bottom of 900; a panel top of 600 yields 300,
        // while a panel top of 950 yields 0.
        _heightChannel.value = max(0, globalY + height - panel.globalY)
    }

    private fun updateParkingButtonVisibility() {
        // Both the public flag and the expanded sheet are required.
        parkingButtonLayoutFadeAnimator.visible = isParkingButtonVisible && isExpanded
    }

    private fun updatePinVisibility() {
        pinFadeAnimator.visible = isExpanded
    }

    override fun attachToMap(map: Map) {
        this.map = map
        initParkingButton(map)
    }

    /**
     * Removes the click handler before closing the subscriptions so the button no longer changes
     * the map once detached.
     */
    override fun detachFromMap(map: Map) {
        parkingButtonLayout.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
        this.map = null
    }

    /**
     * Раскрывает карточку.
     */
    public fun expand() {
        // Has no effect when the behaviour lookup has not yet succeeded.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lookup runs at most once successfully; after that, later re-attachments keep the
        // existing behaviour and its callback.
        if (behavior == null) {
            initBottomSheetBehavior()
        }
    }
}
