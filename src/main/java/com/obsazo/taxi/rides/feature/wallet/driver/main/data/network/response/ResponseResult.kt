/*
 * Generic wrapper that decodes a payload nested under a result key.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal class ResponseResult<T>(
    val result: T
)
