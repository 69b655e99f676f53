/*
 * Supplies two lazily built, process-wide Gson instances. Both read BigDecimal through
 * BigDecimalDeserializer but handle dates differently. getGson uses a fixed pattern with a numeric
 * offset, while getDeltaGson hands Date values to DateWithDeltaServerTimeDeserializer.
 */
package app.util

import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalDeserializer
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.DateWithDeltaServerTimeDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.util.Date

object GsonProvider {
    /**
     * Kotlin's lazy initializes under synchronization by default, so concurrent first calls still
     * build one instance that is reused afterwards.
     */
    private val formattedGson: Lazy<Gson> = lazy {
        GsonBuilder()
            .setDateFormat("EEE, dd MMM yyyy HH:mm:ss Z")
            .registerTypeAdapter(BigDecimal::class.java, BigDecimalDeserializer())
            .create()
    }

    private val deltaGson: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateWithDeltaServerTimeDeserializer())
            .registerTypeAdapter(BigDecimal::class.java, BigDecimalDeserializer())
            .create()
    }

    @JvmStatic
    fun getGson(): Gson = getFormattedGson()

    @JvmStatic
    fun getDeltaGson(): Gson = getDeltaGsonInstance()

    private fun getFormattedGson(): Gson = formattedGson.value

    private fun getDeltaGsonInstance(): Gson = deltaGson.value
}
