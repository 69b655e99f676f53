/*
 * Carries priority progress for display: four value and text pairs, a second-priority flag and an
 * optional icon, defaulting to false, zero, String.empty() and null.
 */
package priority.progress

import app.common.empty

data class PriorityProgressInfo(
    val showPriority2: Boolean = false,
    val activityValue: Float = 0f,
    val activityText: String = String.empty(),
    val experienceValue: Float = 0f,
    val experienceText: String = String.empty(),
    val reputationValue: Float = 0f,
    val reputationText: String = String.empty(),
    val reviewsValue: Float = 0f,
    val reviewsText: String = String.empty(),
    val priorityIcon: String? = null
)
