package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data class with polling periods for corresponding requests
 *
 * @property freeDriversPollingPeriodSeconds polling period for free drivers request
 * @property orderPollingPeriodSeconds polling period for order request
 * @property ridePollingPeriodSeconds polling period for ride request
 * @property defaultPollingPeriodSeconds default polling period
 * @property jobPollingPeriodSeconds polling period for request with jobs
 */
@Serializable
data class PollingPeriodsData(
    @SerialName("free_drivers")
    val freeDriversPollingPeriodSeconds: Long? = null,
    @SerialName("order")
    val orderPollingPeriodSeconds: Long? = null,
    @SerialName("ride")
    val ridePollingPeriodSeconds: Long? = null,
    @SerialName("default")
    val defaultPollingPeriodSeconds: Long? = null,
    @SerialName("job")
    val jobPollingPeriodSeconds: Long? = null
)
