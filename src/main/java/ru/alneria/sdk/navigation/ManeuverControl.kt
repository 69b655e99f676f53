package ru.alneria.sdk.navigation

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.ExtraInstructionInfo
import ru.alneria.sdk.routing.RoadRule
import ru.alneria.sdk.routing.RouteInstruction

/**
 * True for any pedestrian indoor event: entering, leaving or changing floor.
 */
internal fun ExtraInstructionInfo.isIndoorInstruction(): Boolean =
    isPedestrianIndoorEnter || isPedestrianIndoorExit || isPedestrianIndoorFloorChange

/**
 * The when is exhaustive over InstructionManeuver, so a new enum value needs a branch here. A null
 * result means no icon, as for ROAD_CROSSING and NONE.
 */
@Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
internal fun RouteInstruction.toIcon(roadRule: RoadRule): ManeuverIcon? {
    // Only U-turn and roundabout icons receive this flag; plain crossroad turns ignore it.
    val isLeftHandTraffic = roadRule == RoadRule.LEFT_HAND_TRAFFIC
    return when (NavigationGlobal.getInstructionManeuver(extraInstructionInfo)) {
        InstructionManeuver.START -> ManeuverIcon(R.drawable.dgis_ic_maneuver_start_light)
        InstructionManeuver.FINISH -> ManeuverIcon(R.drawable.dgis_ic_maneuver_finish)
        InstructionManeuver.ROAD_CROSSING -> null
        // Going straight through a crossroad reuses the start icon.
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
        // Under left-hand traffic the left and right roundabout drawables are swapped, and the
        // flag is passed as well. For example, ROUNDABOUT_LEFT_90 then shows the right_90 image.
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
        // Same swap as the left cases, in the opposite direction.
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
        // NONE gives no icon, the same as ROAD_CROSSING.
        InstructionManeuver.NONE -> {
            null
        }
        InstructionManeuver.UTURN -> {
            ManeuverIcon(R.drawable.dgis_ic_maneuver_uturn_light, isLeftHandTraffic)
        }
    }
}
