/*
 * Holds settings decoded by kotlinx.serialization from snake_case JSON keys, and made Parcelable
 * by @Parcelize so an instance can travel in an Intent or Bundle.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four keys are required; visitor name and both lists default to null, so JSON lacking
 * them still decodes.
 */
@Parcelize
@Serializable
data class SupportSalesForceConfig(
@SerialName("org_id") val orgId: String,
@SerialName("deployment_id") val deploymentId: String,
@SerialName("live_agent_pod") val liveAgentPod: String,
@SerialName("button_id") val buttonId: String,
@SerialName("visitor_name") val visitorName: String? = null,
@SerialName("chat_user_data") val chatUserData: List<ChatUserDataResponse>? = null,
@SerialName("chat_entities") val chatEntities: List<ChatEntityResponse>? = null
): Parcelable
