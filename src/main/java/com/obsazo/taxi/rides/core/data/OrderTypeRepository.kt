/*
 * Keeps the server's list of order types and a per-type on/off switch in a private
 * SharedPreferences file that is opened lazily on first use. updateOrderTypes takes
 * order_form_2020.order_types from a server reply, holds it in memory and saves it as JSON,
 * removing the saved entry when the list is empty. getSavedOrderTypes serves the in-memory list
 * and reloads from prefs only while that list is empty.
 */
package com.obsazo.taxi.rides.core.data

import android.content.Context
import android.content.SharedPreferences
import com.obsazo.taxi.rides.core.data.data.OrderTypeData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import logging.Logger as Logger2

class OrderTypeRepository(
    context: Context,
    private val gson: Gson
) {

    private val preferences = lazy { getPreferences(context) }

    private var orderTypes: List<OrderTypeData> = emptyList()

    @Suppress("TooGenericExceptionCaught", "RedundantSuppression", "ThrowsCount")
    private fun parseOrderTypes(jsonObject: JSONObject): List<OrderTypeData> {
        // A missing or JSON-null order_form_2020 or order_types gives an empty list, and
        // saveOrderTypes turns that into removal of the stored list.
        if (jsonObject.has("order_form_2020") && !jsonObject.isNull("order_form_2020")) {
            val orderForm2020 = jsonObject.getJSONObject("order_form_2020")

            if (orderForm2020.has("order_types") && !orderForm2020.isNull("order_types")) {
                val listType = object : TypeToken<List<OrderTypeData>>() {}.type
                return gson.fromJson<List<OrderTypeData>>((orderForm2020.getJSONArray("order_types").toString()), listType)!!
            }

            return emptyList()
        } else {
            return emptyList()
        }
    }

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(ORDER_TYPE_PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun getSharedPrefs() = preferences.value

    private fun saveOrderTypes(list: List<OrderTypeData>) {
        if (list.isNotEmpty()) {
            getSharedPrefs().edit().putString(
                ORDER_TYPE_LIST_KEY, gson.toJson(list)
            ).apply()
        } else {
            getSharedPrefs().edit().remove(ORDER_TYPE_LIST_KEY).apply()
        }
    }

    fun getSavedOrderTypes(): List<OrderTypeData> {
        // An empty list counts as not loaded, so while nothing is saved every call reads prefs
        // again. orEmpty covers the null Gson returns when no JSON is stored.
        if (orderTypes.isEmpty()) {
            val json = getSharedPrefs().getString(ORDER_TYPE_LIST_KEY, null)
            val listType = object : TypeToken<List<OrderTypeData>>() {}.type
            orderTypes = gson.fromJson<List<OrderTypeData>>(json, listType).orEmpty()
        }

        return orderTypes
    }

    @Suppress("TooGenericExceptionCaught")
    fun updateOrderTypes(jsonObject: JSONObject) {
        try {
            // If parsing fails, the error is logged and both the memory list and the saved JSON
            // stay as they were.
            orderTypes = parseOrderTypes(jsonObject)
            saveOrderTypes(orderTypes)
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    fun isOrderTypeEnabled(orderTypeId: String): Boolean {
        // Each type's switch has its own key, the item prefix followed by the id, and defaults to
        // off.
        return getSharedPrefs().getBoolean("$ORDER_TYPE_ITEM_KEY$orderTypeId", false)
    }

    fun setOrderTypeEnabled(orderTypeId: String, value: Boolean) {
        getSharedPrefs().edit().putBoolean("$ORDER_TYPE_ITEM_KEY$orderTypeId", value).apply()
    }

    companion object {
        private const val ORDER_TYPE_PREFERENCES_NAME = "ORDER_TYPE_PREFERENCES_NAME"

        private const val ORDER_TYPE_LIST_KEY = "ORDER_TYPE_LIST"

        private const val ORDER_TYPE_ITEM_KEY = "ORDER_TYPE_ITEM"
    }
}
