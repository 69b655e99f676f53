/*
 * Data-class exception whose message overrides Throwable's and defaults to null.
 */
package com.obsazo.taxi.rides.core.repository.entity

data class AverageTaxiPriceValidError(override val message: String? = null) : Exception()
