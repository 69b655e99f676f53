/*
 * Reads a JSON list of tips from stored app preferences and turns it with Gson into TipData
 * objects, then keeps that list for every later read.
 */
package com.obsazo.taxi.rides.features.order_form.data

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.TipData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prefs.AppConfigPrefs as PreferencesStore

class AdviceRepository(
    private val context: Context,
    private val gson: Gson
) {

    /**
     * Runs on first access only, so later changes to the stored tips are not seen by this
     * instance.
     */
    private val _tipList: List<TipData> by lazy {
        gson.fromJson(
            PreferencesStore.get(context).getAdviceTips(),
            object : TypeToken<List<TipData>>() {}.type
        )
    }

    val tips: List<TipData>
        get() = _tipList
}
