/*
 * Turns route instructions and the current route position into a turn banner: an icon, the
 * distance to the maneuver and a road name, plus an optional second line with an exit name or a
 * closely following maneuver. attachToModel subscribes to the route, state and position channels.
 * The route callback stores instructions, levels and road rules in fields that the other two
 * callbacks read. Each callback builds both states with the companion's functions and then applies
 * them to the inflated views. toIcon maps a maneuver to a drawable and picks mirrored roundabout
 * drawables for left-hand traffic.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.ExtraInstructionInfo
import ru.alneria.sdk.routing.RoadRule
import ru.alneria.sdk.routing.RouteInstruction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.databinding.DgisNavigatorManeuverControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.routing.CarInstructionRoundaboutType
import ru.alneria.sdk.routing.InstructionRouteAttribute
import ru.alneria.sdk.routing.InstructionRouteEntry
import ru.alneria.sdk.routing.RoadRuleRouteLongAttribute
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.compareTo
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.routing.plus
import ru.alneria.sdk.ui.FadeAnimator
import ru.alneria.sdk.ui.setResourceAndVisibility
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * True when any of the three pedestrian indoor flags is set (enter, exit or floor change).
 * getNextManeuverStateForInstruction hides the banner for such instructions.
 */
internal fun ExtraInstructionInfo.isIndoorInstruction(): Boolean =
    isPedestrianIndoorEnter || isPedestrianIndoorExit || isPedestrianIndoorFloorChange

/**
 * Returns null for ROAD_CROSSING and NONE, so those maneuvers get no icon. A null roadRule counts
 * as right-hand traffic. Only the U-turn and roundabout branches pass isLeftHandTraffic along with
 * the drawable; START, FINISH and the other crossroad branches never do.
 */
@Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
internal fun RouteInstruction.toIcon(roadRule: RoadRule?): ManeuverIcon? {
    val isLeftHandTraffic = roadRule == RoadRule.LEFT_HAND_TRAFFIC
    return when (getInstructionManeuver(extraInstructionInfo)) {
        InstructionManeuver.START -> ManeuverIcon(R.drawable.dgis_ic_maneuver_start_light)
        InstructionManeuver.FINISH -> ManeuverIcon(R.drawable.dgis_ic_maneuver_finish)
        InstructionManeuver.ROAD_CROSSING -> null
        // Going straight through a crossroad reuses the start drawable.
        InstructionManeuver.CROSSROAD_STRAIGHT -> ManeuverIcon(R.drawable.dgis_ic_maneuver_start_light)
        InstructionManeuver.CROSSROAD_SLIGHTLY_LEFT -> {
            val id =
                R.drawable.dgis_ic_maneuver_crossroad_slightly_left
            ManeuverIcon(id)
        }
        InstructionManeuver.CROSSROAD_LEFT -> {
            val id =
                R.drawable.dgis_ic_maneuver_crossroad_left_light
            ManeuverIcon(id)
        }
        InstructionManeuver.CROSSROAD_SHARPLY_LEFT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_sharply_left)
        }
        InstructionManeuver.CROSSROAD_SLIGHTLY_RIGHT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_slightly_right)
        }
        InstructionManeuver.CROSSROAD_RIGHT -> {
            val id = R.drawable.dgis_ic_maneuver_crossroad_right_light
            ManeuverIcon(id)
        }
        InstructionManeuver.CROSSROAD_SHARPLY_RIGHT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_sharply_right)
        }
        InstructionManeuver.CROSSROAD_KEEP_LEFT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_keep_left)
        }
        InstructionManeuver.CROSSROAD_KEEP_RIGHT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_keep_right)
        }
        InstructionManeuver.CROSSROAD_UTURN ->
            ManeuverIcon(R.drawable.dgis_ic_maneuver_crossroad_uturn, isLeftHandTraffic)
        InstructionManeuver.ROUNDABOUT_FORWARD -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_roundabout_forward, isLeftHandTraffic)
        }
        // Under left-hand traffic the opposite-side drawable is chosen and the flag is passed as
        // well. For example, ROUNDABOUT_LEFT_45 gets roundabout_right_45, which the apply methods
        // mirror with scaleX -1 when the icon reports flipped.
        InstructionManeuver.ROUNDABOUT_LEFT_45 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_right_45
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_left_45
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_LEFT_90 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_right_90
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_left_90
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_LEFT_135 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_right_135
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_left_135
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        // Same as the left branches, with sides swapped: right turns take the left drawables under
        // left-hand traffic.
        InstructionManeuver.ROUNDABOUT_RIGHT_45 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_left_45
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_right_45
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_RIGHT_90 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_left_90
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_right_90
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_RIGHT_135 -> {
            val id = if (isLeftHandTraffic) {
                R.drawable.dgis_ic_maneuver_roundabout_left_135
            } else {
                R.drawable.dgis_ic_maneuver_roundabout_right_135
            }
            ManeuverIcon(id, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_BACKWARD -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_roundabout_backward, isLeftHandTraffic)
        }
        InstructionManeuver.ROUNDABOUT_EXIT -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_roundabout_exit, isLeftHandTraffic)
        }
        InstructionManeuver.NONE -> {
            null
        }
        InstructionManeuver.UTURN -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_uturn_light, isLeftHandTraffic)
        }
    }
}


class ManeuverControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NavigationControl(context, attrs, defStyleAttr) {

    private val binding: DgisNavigatorManeuverControlBinding
    private val fadeAnimator: FadeAnimator
    /**
     * Set only by the routeChannel callback. Until that callback runs, instructions stay null, so
     * every computed state is Hidden or Hide.
     */
    private var instructions: InstructionRouteAttribute? = null
    private var levels: RouteLevelInfoRouteLongAttribute? = null
    private var roadRules: RoadRuleRouteLongAttribute? = null

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToParent set to true, so the layout's views become children of this
        // control.
        binding = DgisNavigatorManeuverControlBinding.inflate(layoutInflater, this, true)

        // Outside the layout-editor preview the banner starts invisible. It appears only when a
        // Maneuver state sets fadeAnimator.visible.
        if (!isInEditMode) {
            binding.root.visibility = View.INVISIBLE
        }

        // The whole banner fades in and out over 300 ms.
        fadeAnimator = FadeAnimator(binding.root, 300.milliseconds)
    }

    /**
     * Each of the three subscriptions rebuilds both states. It uses the value it just received,
     * reads the other inputs from the model or the cached fields, and so refreshes the banner on
     * any change to route, state or position.
     */
    override fun attachToModel(model: Model) {
        closeables.add(model.routeChannel.connect {
            instructions = it.route.instructions
            levels = it.route.levels
            roadRules = it.route.roadRules

            // Takes a local copy of the mutable field so the null check and the call see the same
            // value. Missing levels count as not indoor.
            val levels = levels
            val isIndoor = levels?.let { it.isIndoor(model.routePosition) } ?: false

            val nextManeuverState =
                getNextManeuverState(instructions,
                    roadRules,
                    model.routePosition,
                    model.state,
                    context,
                    isIndoor)
            val additionalManeuverState =
                getAdditionalManeuverState(instructions,
                    roadRules,
                    context,
                    model.state,
                    model.routePosition,
                    isIndoor)
            applyNextManeuverState(nextManeuverState)
            applyAdditionalManeuverState(additionalManeuverState)
        })

        // Uses the state just delivered (it) instead of model.state. Position is read from the
        // model and route data from the cached fields.
        closeables.add(model.stateChannel.connect {
            val levels = levels
            val isIndoor = levels?.let { it.isIndoor(model.routePosition) } ?: false

            val nextManeuverState = getNextManeuverState(instructions,
                roadRules,
                model.routePosition,
                it,
                context,
                isIndoor
            )
            val additionalManeuverState =
                getAdditionalManeuverState(instructions,
                    roadRules,
                    context,
                    it,
                    model.routePosition,
                    isIndoor)
            applyNextManeuverState(nextManeuverState)
            applyAdditionalManeuverState(additionalManeuverState)
        })

        // Passes the new point everywhere, including the indoor check, while the state still comes
        // from model.state.
        closeables.add(model.routePositionChannel.connect { point ->

            val levels = levels
            val isIndoor = levels?.let { it.isIndoor(point) } ?: false

            val nextManeuverState = getNextManeuverState(instructions,
                roadRules,
                point,
                model.state,
                context,
                isIndoor)
            val additionalManeuverState = getAdditionalManeuverState(instructions,
                roadRules,
                context,
                model.state,
                point,
                isIndoor)
            applyNextManeuverState(nextManeuverState)
            applyAdditionalManeuverState(additionalManeuverState)
        })
    }

    /**
     * Hidden only fades the banner out and leaves the old icon and texts in the views. A Maneuver
     * rewrites all of them before fading in.
     */
    private fun applyNextManeuverState(nextManeuverState: NextManeuverState) {
        when (nextManeuverState) {
            NextManeuverState.Hidden -> {
                fadeAnimator.visible = false
            }
            is NextManeuverState.Maneuver -> {
                val params =
                    binding.dgisNavigatorManeuverControlImage.layoutParams as ConstraintLayout.LayoutParams
                // A null distance counts as blank, so `v` is set to PARENT_ID only when
                // the road name and the distance value are both blank.
                if (nextManeuverState.roadName.isBlank() && nextManeuverState.distance?.value.isNullOrBlank()) {
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                }
                // Assigning layoutParams back makes the view request a layout, which applies the
                // changed bottom constraint.
                binding.dgisNavigatorManeuverControlImage.layoutParams = params

                binding.dgisNavigatorManeuverControlImage.setResourceAndVisibility(nextManeuverState.icon?.resourceId)
                // A flipped icon is mirrored horizontally. Otherwise the scale is reset to 1,
                // because the same view is reused across updates.
                binding.dgisNavigatorManeuverControlImage.scaleX =
                    if (nextManeuverState.icon?.flipped == true) -1f else 1f
                binding.dgisNavigatorManeuverControlStreet.setTextAndVisibility(nextManeuverState.roadName)
                binding.dgisNavigatorManeuverControlDistance.setTextAndVisibility(nextManeuverState.distance?.value)
                binding.dgisNavigatorManeuverControlMeasure.setTextAndVisibility(nextManeuverState.distance?.unit)
                fadeAnimator.visible = true
            }
        }
    }

    private fun applyAdditionalManeuverState(state: AdditionalManeuverState) {
        when (state) {
            AdditionalManeuverState.Hide -> {
                setAdditionalManeuverVisibility(false)
            }
            is AdditionalManeuverState.ShowExitName -> {
                showAdditionalManeuverExitName(state.text)
            }
            is AdditionalManeuverState.ShowIconWithText -> {
                showAdditionalManeuverIcon(state.text, state.icon)
            }
        }
    }

    /**
     * Uses INVISIBLE instead of GONE so the second row keeps its space and hiding it does not
     * shift the layout.
     */
    private fun setAdditionalManeuverVisibility(visible: Boolean) {
        binding.dgisNavigatorManeuverControlAdditional.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showAdditionalManeuverExitName(text: String) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)
        // The exit-name form shows text only. GONE also removes the image from the layout.
        binding.dgisNavigatorManeuverControlAdditionalImage.visibility = View.GONE
    }

    private fun showAdditionalManeuverIcon(text: String, icon: ManeuverIcon?) {
        setAdditionalManeuverVisibility(true)
        binding.dgisNavigatorManeuverControlAdditionalName.setTextAndVisibility(text)
        binding.dgisNavigatorManeuverControlAdditionalImage.setResourceAndVisibility(icon?.resourceId)
        // Resets the mirroring on every call, so a flipped icon from an earlier update does not
        // carry over.
        binding.dgisNavigatorManeuverControlAdditionalImage.scaleX =
            if (icon?.flipped == true) -1f else 1f
    }

    /**
     * Result of getNextManeuverState. Maneuver has a nullable icon and distance because either can
     * be missing while the road name alone still justifies showing the banner.
     */
    private sealed class NextManeuverState {
        object Hidden : NextManeuverState()
        class Maneuver(
            val icon: ManeuverIcon?, val distance: FormattedMeasure?, val roadName: String,
        ) : NextManeuverState()
    }

    /**
     * Result of getAdditionalManeuverState. ShowExitName carries finished text; ShowIconWithText
     * carries a caption and the following maneuver's icon.
     */
    private sealed class AdditionalManeuverState {
        object Hide : AdditionalManeuverState()
        class ShowExitName(val text: String) : AdditionalManeuverState()
        class ShowIconWithText(val text: String, val icon: ManeuverIcon?) : AdditionalManeuverState()
    }

    companion object {

        /**
         * Both limits are whole meters, compared after .meters.toInt(). A maneuver more than 1000
         * m away gets no second line, and a following instruction is merged in only if it lies at
         * most 50 m past the current one.
         */
        private const val ADDITIONAL_INSTRUCTION_DISTANCE = 1000
        private const val INSTRUCTIONS_MERGE_DISTANCE = 50

        private fun getNextManeuverState(
            instructions: InstructionRouteAttribute?, roadRules: RoadRuleRouteLongAttribute?,
            routePosition: RoutePoint?, navigationState: State?,
            context: Context, isIndoor: Boolean,
        ): NextManeuverState {
            // Any of these conditions hides the banner before any instruction lookup: finished
            // navigation, no route data, no position, or an indoor position.
            if (navigationState == State.FINISHED) return NextManeuverState.Hidden
            instructions ?: return NextManeuverState.Hidden
            routePosition ?: return NextManeuverState.Hidden
            if (isIndoor) return NextManeuverState.Hidden
            // Prefers the nearest instruction behind the position while the position is still
            // within that instruction's range. For example, an instruction at 500 m with a 30 m
            // range stays shown up to 530 m; after that, the next instruction ahead is used.
            val actualInstructionEntry = instructions.findNearBackward(routePosition)
            return if (actualInstructionEntry != null && routePosition <= actualInstructionEntry.point + actualInstructionEntry.value.range) {
                getNextManeuverStateForInstruction(actualInstructionEntry,
                    roadRules,
                    routePosition,
                    context)
            } else {
                // With no instruction ahead there is nothing to announce, so the banner hides.
                val instructionEntry =
                    instructions.findNearForward(routePosition) ?: return NextManeuverState.Hidden
                getNextManeuverStateForInstruction(instructionEntry,
                    roadRules,
                    routePosition,
                    context)
            }
        }

        private fun getNextManeuverStateForInstruction(
            instructionEntry: InstructionRouteEntry, roadRules: RoadRuleRouteLongAttribute?,
            routePosition: RoutePoint, context: Context,
        ): NextManeuverState {
            // Pedestrian indoor steps produce no banner even when the position itself is outdoors.
            if (instructionEntry.value.extraInstructionInfo.isIndoorInstruction()) return NextManeuverState.Hidden
            // The road rule is read at the current position, not at the maneuver point.
            val rule = roadRules?.entry(routePosition)?.value
            val icon = instructionEntry.value.toIcon(rule)
            // Signed whole meters from the position to the maneuver. An instruction at 1250 m with
            // the position at 1000 m gives 250, which is formatted. Past the point, as with a
            // still-active instruction behind, the value is zero or negative and no distance is
            // shown.
            val distance = (instructionEntry.point - routePosition).meters.toInt()
            val formattedDistance = if (distance > 0) formatMeters(distance, context) else null
            // Returns Hidden only when the icon, the distance and the road name are all missing.
            // Any one of them is enough to show the banner.
            return if (icon != null || formattedDistance != null || instructionEntry.value.roadName.isNotEmpty()) {
                NextManeuverState.Maneuver(icon,
                    formattedDistance,
                    instructionEntry.value.roadName)
            } else {
                NextManeuverState.Hidden
            }
        }

        private fun getAdditionalManeuverState(
            instructions: InstructionRouteAttribute?, roadRules: RoadRuleRouteLongAttribute?,
            context: Context, modelState: State?,
            routePosition: RoutePoint?, isIndoor: Boolean,
        ): AdditionalManeuverState {
            if (modelState == State.FINISHED) return AdditionalManeuverState.Hide
            instructions ?: return AdditionalManeuverState.Hide
            routePosition ?: return AdditionalManeuverState.Hide
            if (isIndoor) return AdditionalManeuverState.Hide
            // Unlike the main banner, the second line always looks at the next instruction ahead,
            // never at a still-active one behind.
            val actualInstructionEntry =
                instructions.findNearForward(routePosition) ?: return AdditionalManeuverState.Hide
            val actualInstructionManeuver =
                getInstructionManeuver(actualInstructionEntry.value.extraInstructionInfo)
            // Shows no hint for the route's first instruction when it is a straight-through
            // crossroad or the finish.
            if (actualInstructionEntry == instructions.first && (InstructionManeuver.CROSSROAD_STRAIGHT == actualInstructionManeuver || InstructionManeuver.FINISH == actualInstructionManeuver)) {
                return AdditionalManeuverState.Hide
            }
            // For roundabouts, the EXIT step shows nothing. Otherwise a named exit is shown as is,
            // or else a positive exit number goes through the exit-number string. A roundabout
            // with neither falls through to the checks below.
            actualInstructionEntry.value.extraInstructionInfo.asCarRoundabout?.let {
                if (it.type == CarInstructionRoundaboutType.EXIT) {
                    return AdditionalManeuverState.Hide
                }
                if (it.exitName.isNotEmpty()) {
                    return AdditionalManeuverState.ShowExitName(it.exitName)
                } else if (it.exitNumber > 0) {
                    val text = context.resources.getString(
                        ResourceIds.string.dgis_navi_maneuver_exit_number, it.exitNumber)
                    return AdditionalManeuverState.ShowExitName(text)
                }
            }
            // A crossroad, or a U-turn below, with a named exit shows it through the named-exit
            // string. Without a name it falls through to the distance checks.
            actualInstructionEntry.value.extraInstructionInfo.asCarCrossroad?.let {
                if (it.exitName.isNotEmpty()) {
                    val text =
                        context.resources.getString(ResourceIds.string.dgis_navi_maneuver_exit_named, it.exitName)
                    return AdditionalManeuverState.ShowExitName(text)
                }
            }
            actualInstructionEntry.value.extraInstructionInfo.asCarUturn?.let {
                if (it.exitName.isNotEmpty()) {
                    val text =
                        context.resources.getString(ResourceIds.string.dgis_navi_maneuver_exit_named, it.exitName)
                    return AdditionalManeuverState.ShowExitName(text)
                }
            }

            // From here the hint is about a second maneuver, and the current one must be within
            // 1000 m. For example, a maneuver 1200 m away hides the hint.
            val distanceToNext = (actualInstructionEntry.point - routePosition).meters.toInt()
            if (distanceToNext > ADDITIONAL_INSTRUCTION_DISTANCE) return AdditionalManeuverState.Hide

            // Looks for the following instruction ahead of the current instruction's distance plus
            // RouteDistance(ADDITIONAL_INSTRUCTION_DISTANCE). If none is found, the hint hides.
            val nextInstructionEntry = instructions.findNearForward(
                RoutePoint(
                    actualInstructionEntry.point.distance + RouteDistance(
                        ADDITIONAL_INSTRUCTION_DISTANCE.toLong()))
            ) ?: return AdditionalManeuverState.Hide
            // A following instruction with no maneuver type gives nothing to show.
            if (InstructionManeuver.NONE == getInstructionManeuver(nextInstructionEntry.value.extraInstructionInfo)) {
                return AdditionalManeuverState.Hide
            }
            // Shown only when the two instructions are close. For example, 40 m apart passes and
            // 60 m apart hides.
            val instructionsDistance = (nextInstructionEntry.point - actualInstructionEntry.point)
            if (instructionsDistance.meters.toInt() > INSTRUCTIONS_MERGE_DISTANCE) {
                return AdditionalManeuverState.Hide
            }

            // The road rule for this icon is read at the following instruction's point, unlike the
            // main banner, which uses the current position.
            val rule =
                roadRules?.entry(nextInstructionEntry.point)?.value
            // The caption is the next-maneuver string formatted with an empty argument, then
            // trimmed of leading and trailing whitespace.
            val text =
                context.resources.getString(ResourceIds.string.dgis_navi_maneuver_next, "").trim()
            val icon = nextInstructionEntry.value.toIcon(rule)
            return AdditionalManeuverState.ShowIconWithText(text, icon)
        }
    }
}
