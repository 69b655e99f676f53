/*
 * Chooses advice tips to show and records the ones shown, using JSON lists kept in preferences.
 * getRandomNonShownAdviceTipByType reads every advice tip, keeps those of the requested type and
 * drops any already recorded as shown. It then picks at random among important tips first and
 * falls back to any remaining tip. saveToShowedTips appends to the shown list, so once every tip
 * of a type is recorded, the lookup returns null.
 */
package com.obsazo.taxi.rides.storeddata

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.TipData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prefs.AppConfigPrefs as PreferencesStore
import java.util.Random

class AdviceTipsManager(private val context: Context) {

    private fun filterShowedTips(tips: ArrayList<TipData>): ArrayList<TipData> {
        val showedTipsStringArrayList =
            Gson().fromJson<ArrayList<TipData>>(
                PreferencesStore.getInstance(context).getShowedTips(),
                object : TypeToken<ArrayList<TipData>>() {}.type
            )
        // If nothing is stored or the stored list is empty, the input comes back unchanged.
        if (showedTipsStringArrayList == null || showedTipsStringArrayList.size == 0) {
            return tips
        }
        // Removal happens on a copy, so iteration over tips is not disturbed.
        ArrayList<TipData>().let {
            it.addAll(tips)
            for (tip in tips) {
                for (showedTip in showedTipsStringArrayList) {
                    // A tip is dropped when its text equals component2() of any stored entry.
                    if (tip.text == showedTip.component2()) {
                        it.remove(tip)
                    }
                }
            }
            return it
        }
    }

    private fun getImportantTips(tips: List<TipData>): List<TipData> {
        val importantTips: MutableList<TipData> = ArrayList()
        for (tip in tips) {
            if (tip.isImportant()) {
                importantTips.add(tip)
            }
        }
        return importantTips
    }

    //get advice tips, that were not shown previously
    private fun getNonShownAdviceTipsByType(type: String): ArrayList<TipData>? {
        // Returns null when no advice tips are stored at all.
        val tipsData = Gson().fromJson<ArrayList<TipData>>(
            PreferencesStore.getInstance(context).getAdviceTips(),
            object : TypeToken<ArrayList<TipData>>() {}.type
        ) ?: return null
        val filteredTipsListByType = ArrayList<TipData>()
        for (adviceTipData in tipsData) {
            if (adviceTipData.type == type) {
                filteredTipsListByType.add(adviceTipData)
            }
        }
        // When no tip has this type, the result is null rather than an empty list. After
        // filtering, the list can still be empty.
        if (filteredTipsListByType.size > 0) {
            return filterShowedTips(filteredTipsListByType)
        }
        return null
    }

    private fun getRandomTip(tips: List<TipData?>?): TipData? {
        if (!tips.isNullOrEmpty()) {
            val rnd = Random()
            // nextInt(size) yields 0 to size-1; for example, a size of 3 gives index 0, 1 or 2.
            val randomTip = rnd.nextInt(tips.size)
            return tips[randomTip]
        }
        return null
    }

    //get random from important if possible, otherwise get from not important
    fun getRandomNonShownAdviceTipByType(type: String): TipData? {
        val tips = getNonShownAdviceTipsByType(type)
        if (tips.isNullOrEmpty()) {
            return null
        }
        val importantTips = getImportantTips(tips)
        val importantRandomTip = getRandomTip(importantTips)
        // The important pick is null when no tip is important, and then any non-shown tip is
        // drawn.
        return importantRandomTip ?: getRandomTip(tips)
    }

    fun saveToShowedTips(shownTip: TipData?) {
        val gson = Gson()

        val showedTipsStringArrayList =
            gson.fromJson<ArrayList<TipData>?>(
                PreferencesStore.getInstance(context).getShowedTips(),
                object : TypeToken<ArrayList<TipData>>() {}.type
            ) ?: ArrayList()
        // A null tip appends nothing.
        shownTip?.let { showedTipsStringArrayList.add(it) }

        // With a null tip and nothing stored, preferences are left untouched.
        if (showedTipsStringArrayList.size > 0) {
            PreferencesStore.getInstance(context)
                .setShowedTips(Gson().toJson(showedTipsStringArrayList))
        }
    }

    /**
     * These strings are matched against TipData.type when tips are filtered.
     */
    companion object {
        const val TYPE_HEADER_SEARCH_DRIVER = "header_search_driver"
        const val TYPE_SEARCH_DRIVER = "search_driver"
        const val TYPE_HIGHRATE_PASSENGER = "highrate_passenger"
    }
}
