/*
 * Wraps LocationApi calls and turns raw responses into domain values: timing hints read from
 * headers, mapped coordinate lists and manual-location results.
 */
package app.driverorder.convert

import app.api.LocationApi
import app.driver.model.GetDriverLocationData
import app.mapper.LocationMapper
import app.mapper.ManualLocationMapper
import app.network.model.CacheResponseAtServer
import com.obsazo.taxi.rides.core.datasource.data.HistoryLocationsRequest
import com.obsazo.taxi.rides.core.repository.entity.CachedLocationData

class LocationRepository(
	private val api: LocationApi
) {

	/**
	 * Returns the Retry-After header as a Long only when a body arrived, and use closes that body;
	 * a null body or a missing header yields -1.
	 */
	suspend fun setLocation(map: Map<String, String>): Long {
		val response = api.setLocation(map)
		return response.body()?.use {
			response.headers().get("Retry-After")?.toLong()
		} ?: -1
	}

	/**
	 * The poll interval falls back to 10000 when the header is missing, and a null body or item
	 * list gives no locations.
	 */
	suspend fun getDriverLocation(map: Map<String, String>): GetDriverLocationData {
		val response = api.getDriverLocation(map, CacheResponseAtServer(true))
		return GetDriverLocationData(
			pollingInterval = response.headers().get("Poll-Interval")?.toLong() ?: 10_000L,
			locations = (response.body()?.items?.map { dto ->
				LocationMapper.toCoordinates(dto)
			} ?: emptyList())
		)
	}

	suspend fun getManualLocation() =
		ManualLocationMapper.mapGet(api.getManualLocations())

	suspend fun saveHistoryLocations(list: List<CachedLocationData>) {
		val request = HistoryLocationsRequest(
			historyLocations = list.map { LocationMapper.toRequest(it) }
		)
		api.setLocationHistory(request)
	}

	suspend fun setManualLocation(map: Map<String, String>) =
		ManualLocationMapper.mapSet(api.setManualLocation(map))

	companion object
}
