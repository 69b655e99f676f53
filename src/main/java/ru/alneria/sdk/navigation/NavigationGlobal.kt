@file:JvmName("NavigationGlobal")

package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.routing.ExtraInstructionInfo
import ru.alneria.sdk.routing.RouteLaneSign

/**
 * Creates voice manager.
 *
 * @param context Platform context.
 * @return New instance of a [VoiceManager].
 */
public external fun getVoiceManager(context: Context): VoiceManager

/**
 * Converts instruction maneuver representation from instruction in extra descriptor
 *
 * @param extraInstructionInfo Instruction object from [ExtraInstructionInfo].
 * @return New instance of an [InstructionManeuver] object.
 */
public external fun getInstructionManeuver(extraInstructionInfo: ExtraInstructionInfo): InstructionManeuver

/**
 * Converts route lane sign to vector with lanes control images.
 *
 * @param laneSign Lane sign object.
 * @param maxCount Maximum number of elements in vector.
 * @param ignoreActiveManeuver Should image of current maneuver be active without driving by it.
 * @return Vector with lanes control images.
 */
public external fun getLanesControlImages(laneSign: RouteLaneSign, maxCount: Int, ignoreActiveManeuver: Boolean): List<LanesControlImage>
