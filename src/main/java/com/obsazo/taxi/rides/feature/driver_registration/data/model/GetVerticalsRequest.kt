/*
 * Request body listing structure IDs; kotlinx.serialization writes structureIds under the key
 * structure_ids.
 */
package com.obsazo.taxi.rides.feature.driver_registration.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetVerticalsRequest(
	/** Список идентификаторов структур. */
	@SerialName("structure_ids")
	val structureIds: List<String>
)
