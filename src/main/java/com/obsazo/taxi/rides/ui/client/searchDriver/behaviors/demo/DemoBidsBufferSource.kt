/*
 * Builds the list of demo driver bids from bundled resources instead of the network. loadBids
 * parses bids from a raw JSON resource, fills each bid's driver with a profile from a string array
 * matched by index, prefixes avatar paths with the master node base URL, places drivers relative
 * to the order's origin, and finally applies demo parameters per bid. Every step changes the same
 * list in place, and the steps run in the order loadBids calls them.
 */
package com.obsazo.taxi.rides.ui.client.searchDriver.behaviors.demo

import android.content.Context
import android.location.Location
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.CityData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.data.BidData
import com.obsazo.taxi.rides.data.OrdersData
import com.obsazo.taxi.rides.networkutils.NodeManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject
import ud.NodeKind

object DemoBidsBufferSource {
    private fun extractDriversFromRaw(
        context: Context,
        gson: Gson
    ): ArrayList<BidData> {
        val rawJson: String = readRawJson(context)
        val type: Type = object : TypeToken<ArrayList<BidData>>() {}.type
        // Deserializes the whole resource text into BidData objects through a TypeToken, so the
        // generic list type survives erasure.
        return gson.fromJson(rawJson, type)
    }

    private fun readRawJson(context: Context): String {
        val inputStream: InputStream =
            context.resources.openRawResource(R.raw.demo_bid_drivers_json)
        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        // If reading fails partway, the text read up to that point is returned.
        try {
            val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var n: Int
            // Reads in blocks of up to 1024 chars; n holds the count actually read, so only that
            // many are copied to the writer.
            while ((reader.read(buffer).also { n = it }) != -1) {
                writer.write(buffer, 0, n)
            }
        } catch (e: Exception) {
            // NOP
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return writer.toString()
    }

    private fun fillDriverProfiles(
        context: Context,
        list: ArrayList<BidData>
    ) {
        val jsonList: Array<String> =
            context.resources.getStringArray(R.array.demo_drivers_profiles)
        // Profile i belongs to bid i, so the array order must match the bid order in the raw JSON;
        // a malformed profile is logged and its driver keeps its parsed fields.
        for (i in list.indices) {
            try {
                val br: BidData = list[i]
                val driverData = br.driverData
                driverData?.inflateFields(JSONObject(jsonList[i]))
            } catch (e: JSONException) {
                Logger.d(e)
            }
        }
    }

    private fun applyOriginLocation(list: ArrayList<BidData>, order: OrdersData, city: CityData) {
        val origin: Location? = order.fromLocation
        // The order's start point is used if present, otherwise the city centre, and 0.0 if the
        // city has no coordinate.
        var latitude = if (origin == null) city.latitude ?: 0.0 else origin.latitude
        var longitude = if (origin == null) city.longitude ?: 0.0 else origin.longitude

        io.reactivex.rxjava3.core.Observable.v0(list)
            .G0 { it.driverData }.p1({ driver: DriverData? ->
                offsetLocation(driver, latitude, longitude)
            })
    }

    private fun applyAvatarPrefix(list: ArrayList<BidData>, nodeManager: NodeManager) {
        val defaultPrefix: String = nodeManager.getBaseUrl(NodeKind.MASTER)
        io.reactivex.rxjava3.core.Observable.v0(list)
            .G0 { it.driverData }.p1({ driver: DriverData? ->
                driver?.avatarBig = defaultPrefix + driver?.avatarBig
                driver?.avatarMedium = defaultPrefix + driver?.avatarMedium
                driver?.avatarSmall = defaultPrefix + driver?.avatarSmall
                driver?.avatarIcon = defaultPrefix + driver?.avatarIcon
            })
    }

    /**
     * Treats the driver's stored coordinates as an offset from the origin, e.g. origin latitude
     * 41.30 plus stored 0.002 gives 41.302; a missing stored value counts as 0.
     */
    private fun offsetLocation(driver: DriverData?, latitude: Double, longitude: Double) {
        var latitude = latitude
        var longitude = longitude
        latitude += driver?.locationLatitude ?: 0.0
        longitude += driver?.locationLongitude ?: 0.0
        driver?.locationLatitude = latitude
        driver?.locationLongitude = longitude
    }

    private fun applyDemoParams(list: ArrayList<BidData>, order: OrdersData) {
        for (i in list.indices) {
            val br: BidData = list[i]
            // The index is passed so each bid can get its own parameters.
            br.setupDemoParams(order, i)
        }
    }

    fun loadBids(
        context: Context,
        order: OrdersData,
        city: CityData,
        nodeManager: NodeManager,
        gson: Gson
    ): ArrayList<BidData> {
        val list: ArrayList<BidData> = extractDriversFromRaw(context, gson)
        fillDriverProfiles(context, list)
        // Runs after the profiles are filled, so the prefix is added to the avatar values as they
        // are after inflateFields.
        applyAvatarPrefix(list, nodeManager)
        applyOriginLocation(list, order, city)
        applyDemoParams(list, order)
        return list
    }
}
