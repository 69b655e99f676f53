/*
 * Reverse-geocodes a Location from the work Intent and reports street addresses to a
 * ResultReceiver taken from the same Intent. onHandleWork stores the receiver in a field and asks
 * the platform Geocoder for up to three addresses. Each address with a street name becomes a
 * JSON-serialized RouteData, and sendResult then delivers a success or failure code. sendResult
 * always bundles the queried location with the list. Gson is injected in onCreate, before any work
 * is handled.
 */
package com.obsazo.taxi.rides.services

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.app.ApplicationBaseJobIntentService
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.google.gson.Gson
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import di.AppComponent
import logging.Logger
import app.common.EMPTY
import formatting.StringHelper

class GeocodingJobService : ApplicationBaseJobIntentService() {
    companion object {
        private const val RESULT_DATA_KEY = "com.obsazo.taxi.rides.Geocoding.RESULT_DATA_KEY"
        private const val LOCATION_DATA_EXTRA = "com.obsazo.taxi.rides.Geocoding.LOCATION_DATA_EXTRA"
        private const val RECEIVER = "com.obsazo.taxi.rides.Geocoding.RECEIVER"
        /**
         * Result codes for the receiver: 0 when at least one address string was built, -1
         * otherwise.
         */
        private const val SUCCESS_RESULT = 0
        private const val FAILURE_RESULT = -1
    }

    @Inject
    lateinit var gson : Gson

    /**
     * Reassigned from each work Intent; when the Intent carries no receiver, results are dropped.
     */
    private var resultReceiver: ResultReceiver? = null

    /**
     * Packs the address list (null on failure) and the queried location into a Bundle and sends it
     * with the code; with no receiver nothing is sent.
     */
    private fun sendResult(resultCode: Int, message: ArrayList<String>?,
                           location: Location?) {
        val bundle = Bundle()
        bundle.putStringArrayList(RESULT_DATA_KEY, message)
        bundle.putParcelable(LOCATION_DATA_EXTRA, location)
        if (resultReceiver != null) resultReceiver?.send(resultCode, bundle)
    }

    override fun onHandleWork(intent: Intent) {
        var errorMessage: CharSequence = String.EMPTY
        val location = intent.getParcelableExtra<Location>(LOCATION_DATA_EXTRA)
        // Get the location passed to this service through an extra.
        resultReceiver = intent.getParcelableExtra(RECEIVER)

        // A missing location, or a latitude or longitude of exactly 0.0, ends the work without
        // calling sendResult, so the receiver gets no reply.
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) {
            return
        }

        val geocoder = Geocoder(this, Locale.getDefault())

        // Address found using the Geocoder.
        var addresses: List<Address>? = null

        try {
            // Look up addresses around the given latitude and longitude.
            addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    3)
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            errorMessage = "No geocoder available"
            Logger.tree.error(ioException, errorMessage.toString())
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = "Invalid latitude or longitude used"
            Logger.tree.error(illegalArgumentException, errorMessage.toString())
        }
        // Handle case where no address was found.
        if (addresses == null || addresses.isEmpty()) {
            // errorMessage is non-empty only after a caught exception that was already logged, so
            // this warning is written only when the lookup itself returned nothing.
            if (errorMessage.isEmpty()) {
                Logger.tree.warn("Sorry, no address found")
            }
            sendResult(FAILURE_RESULT, null, location)
        } else {
            val addressFragments = ArrayList<String>()
            // Build a route entry from the street and house number of each address.
            for (address in addresses) {
                // Addresses without a street name are skipped. Kept entries use the queried
                // coordinates, not the address's own. A house number such as "12" is appended
                // after a space to the formatted street.
                if (address.thoroughfare!=null && address.thoroughfare.length>0) {
                    val route = RouteData()

                    val addressString = StringBuilder(StringHelper.format(address.thoroughfare))
                    if (address.subThoroughfare!= null && address.subThoroughfare.length>0) {
                        addressString.append(" ").append(address.subThoroughfare)
                    }
                    route.address = addressString.toString()
                    route.latitude = location.latitude
                    route.longitude = location.longitude
                    addressFragments.add(gson.toJson(route))
                }
            }
            Logger.tree.info("Address found")
            // Every candidate may lack a street name, leaving the list empty; that case is
            // reported as a failure with a null list.
            if (!addressFragments.isEmpty()) {
                sendResult(SUCCESS_RESULT, addressFragments, location)
            } else {
                sendResult(FAILURE_RESULT, null, location)
            }
        }
    }

    override fun onCreate() {
        // Injection precedes super.onCreate, so gson is set before any work reaches onHandleWork.
        AppComponent.getInstance().inject(this)
        super.onCreate()
    }
}
