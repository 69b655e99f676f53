/*
 * A collapsible bottom-sheet dashboard for navigation. It shows either a remaining-route header or
 * a free-roam panel, and below that an expandable content area with finish, audio and show-route
 * tiles. On attach it picks up the BottomSheetBehavior of its layout. Slide and state callbacks
 * from that behavior drive setExpanded, and they run any action deferred by collapse once the
 * sheet settles collapsed. attachToModel subscribes to route updates and to header height, and
 * registers both subscriptions in closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.dp

internal class DashboardControl
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    NavigationControl(context, attrs, defStyle) {

    val remainingRouteInfoControl: RemainingRouteInfoControl

    // The finish button is shown only while a callback is set; clicks always invoke whatever value
    // is current at click time.
    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            finishButton.visibility = if (value == null) GONE else VISIBLE
        }

    // The show-route tile is visible only while this is non-null and the control is not in
    // free-roam mode.
    var onShowRouteClicked: (() -> Unit)? = null
        set(value) {
            field = value
            updateShowRouteControlVisibility()
        }

    private val freeRoamControl: View
    private val contentView: View
    private val finishButton: View
    private val soundIcon: ImageView
    private val soundSettingsSubtitle: TextView
    private val audioControlView: View
    private val showRouteControl: View

    // Null until the view is attached inside a parent that supplies a BottomSheetBehavior;
    // collapse and toggleExpandedState do nothing while it is null.
    private var behavior: BottomSheetBehavior<DashboardControl>? = null
    // Starts false, so the audio tile stays hidden until a route with car, truck or pedestrian
    // search options arrives.
    private var hasAudioInstructions: Boolean = false

    init {
        inflate(context, R.layout.dgis_navigator_dashboard_control, this)
        remainingRouteInfoControl = findViewById(R.id.dgisNavigatorRemainingRouteInfoControl)
        freeRoamControl =
            findViewById(R.id.dgisNavigatorFreeRoamControl)
        contentView = findViewById(R.id.dgisNavigatorDashboardContent)
        // Content starts hidden to match the collapsed header-only state; setExpanded reveals it.
        contentView.visibility = INVISIBLE
        finishButton =
            findViewById<View>(R.id.dgisNavigatorDashboardFinishButton).apply {
                setOnClickListener { onFinishClicked?.invoke() }
            }
        soundIcon = findViewById(R.id.dgisNavigatorDashboardAudioIcon)
        soundSettingsSubtitle =
            findViewById(R.id.dgisNavigatorDashboardSoundSettingsSubtitle)
        findViewById<View>(R.id.dgisNavigatorFreeRoamHideButton).apply {
            setOnClickListener { collapse() }
        }
        findViewById<View>(R.id.dgisNavigatorDashboardTapArea).apply {
            setOnClickListener { toggleExpandedState() }
        }
        audioControlView =
            findViewById<View>(R.id.dgisNavigatorDashboardAudioTile).apply {
                setOnClickListener { toggleSoundSettings() }
            }
        showRouteControl =
            findViewById<View>(R.id.dgisNavigatorDashboardShowRouteTile).apply {
                // Collapses first; the callback runs once the sheet reports the collapsed state,
                // or immediately if it is already collapsed.
                setOnClickListener { collapse { onShowRouteClicked?.invoke() } }
            }

        // With the initial field values, both tiles end up hidden: no route has been seen and no
        // show-route callback is set yet.
        updateAudioControlVisibility()
        updateShowRouteControlVisibility()
    }

    // Reads the latest value published by the header's height channel and truncates it to whole
    // pixels.
    fun getHeaderHeight(): Int = remainingRouteInfoControl.heightChannel.value.toInt()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initBottomSheetBehavior()
    }

    // At most one pending action exists at a time; it is cleared right after running, so it fires
    // once per collapse.
    private var afterCollapsedAction: (() -> Unit)? = null

    private fun initBottomSheetBehavior() {
        // Guards against adding a second callback when the view is detached and attached again.
        if (behavior != null) {
            return
        }
        behavior =
            try {
                // from() throws when the layout params carry no BottomSheetBehavior; the control
                // then stays without a behavior and ignores expand and collapse requests.
                BottomSheetBehavior.from(this)
            } catch (_: Exception) {
                return
            }
        // Any state other than collapsed, including dragging or settling, counts as expanded at
        // attach time.
        setExpanded(behavior?.state != BottomSheetBehavior.STATE_COLLAPSED)
        behavior!!.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, offset: Float) {
                    // Any noticeable slide away from the collapsed position counts as expanded
                    setExpanded(offset > 0.001)
                }

                override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        afterCollapsedAction?.invoke()
                        afterCollapsedAction = null
                    }
                }
            },
        )
    }

    private fun setExpanded(expanded: Boolean) {
        // onSlide calls this on every frame, so unchanged values return early and skip the
        // visibility and icon updates.
        if (remainingRouteInfoControl.expanded == expanded) {
            return
        }
        remainingRouteInfoControl.expanded = expanded
        contentView.visibility = if (expanded) VISIBLE else INVISIBLE
        // Refreshes the audio tile so it reflects the current sound settings each time the sheet
        // opens or closes.
        updateSoundIconAndSubtitle()
    }

    var isFreeRoam: Boolean = false
        set(value) {
            field = value
            if (value) {
                remainingRouteInfoControl.visibility = GONE
                freeRoamControl.visibility = VISIBLE
            } else {
                remainingRouteInfoControl.visibility = VISIBLE
                freeRoamControl.visibility = GONE
            }
            updateAudioControlVisibility()
            updateShowRouteControlVisibility()
        }

    fun collapse(afterCollapsedAction: (() -> Unit)? = null) {
        val behavior = behavior ?: return
        // Clearing first drops any action left from an earlier collapse that never finished.
        this.afterCollapsedAction = null
        if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The state change is reported later through onStateChanged, which runs and clears
            // this action.
            this.afterCollapsedAction = afterCollapsedAction
        } else {
            // No collapsed-state callback will follow when the sheet is already collapsed, so the
            // action runs right away.
            afterCollapsedAction?.invoke()
        }
    }

    fun toggleExpandedState() {
        val behavior = behavior ?: return
        // Only a collapsed sheet is expanded; expanded, dragging or settling states all collapse.
        behavior.state =
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
    }

    private fun toggleSoundSettings() {
        // Without a manager, nothing toggles and the icon is left unchanged.
        val soundNotificationSettings = manager?.soundNotificationSettings ?: return
        with(soundNotificationSettings) {
            val enabledCategories = enabledSoundCategories
            if (enabledCategories.contains(SoundCategory.INSTRUCTIONS)) {
                enabledCategories.remove(SoundCategory.INSTRUCTIONS)
            } else {
                enabledCategories.add(SoundCategory.INSTRUCTIONS)
            }
            // Writes the modified set back through the property setter so the settings object
            // receives the change.
            enabledSoundCategories = enabledCategories
        }
        updateSoundIconAndSubtitle()
    }

    private fun updateAudioControlVisibility() {
        // For example, a car route outside free roam shows the tile, while free roam hides it even
        // when audio instructions exist.
        audioControlView.visibility = if (isFreeRoam || !hasAudioInstructions) GONE else VISIBLE
    }

    private fun updateShowRouteControlVisibility() {
        showRouteControl.visibility = if (isFreeRoam || onShowRouteClicked == null) GONE else VISIBLE
    }

    private fun updateSoundIconAndSubtitle() {
        // Without a manager, the icon, tints and subtitle keep whatever they showed last.
        val soundNotificationSettings = manager?.soundNotificationSettings ?: return

        soundIcon.setImageResource(
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                R.drawable.dgis_navi_ic_audio_on
            } else {
                R.drawable.dgis_navi_ic_audio_off
            },
        )
        soundIcon.imageTintList =
            soundIcon.context.getThemeColorStateList(
                if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                    R.attr.dgis_tileIconActiveColor
                } else {
                    R.attr.dgis_tileIconDeactiveColor
                },
            )
        soundIcon.backgroundTintList =
            soundIcon.context.getThemeColorStateList(
                if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                    R.attr.dgis_tileIconBackgroundActiveColor
                } else {
                    R.attr.dgis_tileIconBackgroundDeactiveColor
                },
            )
        soundSettingsSubtitle.text =
            context.getString(
                if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                    R.string.dgis_navi_sound_settings_subtitle_on
                } else {
                    R.string.dgis_navi_sound_settings_subtitle_off
                },
            )
    }

    // Both subscriptions go into closeables, where they are held with the control's other
    // subscriptions.
    override fun attachToModel(model: Model) {
        closeables.add(
            model.routeChannel.connect { routeInfo ->
                hasAudioInstructions =
                    routeInfo.routeBuildOptions?.routeSearchOptions?.let { routeSearchOptions ->
                        routeSearchOptions.isCar || routeSearchOptions.isTruck || routeSearchOptions.isPedestrian
                    } == true
                updateAudioControlVisibility()
            },
        )
        closeables.add(
            remainingRouteInfoControl.heightChannel.connect(
                DirectUiThreadExecutor,
            ) { height ->
                // Content starts slightly above the bottom edge of the header
                (contentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height - context.dp(8)
                // Margin changes on existing layout params take effect only after a new layout
                // pass.
                contentView.requestLayout()
            },
        )
    }
}
