/*
 * Serializable wrapper whose required job key decodes into a JobData value.
 */
package com.obsazo.taxi.rides.city.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.JobData
import kotlinx.serialization.Serializable

@Serializable
data class JobResponse(
    val job: JobData
)
