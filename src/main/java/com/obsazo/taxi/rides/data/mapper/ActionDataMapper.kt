/*
 * Builds an ActionData from a stream JSON object, reading each known key only when it is present
 * and always marking the result as not shown.
 */
package com.obsazo.taxi.rides.data.mapper

import app.util.DateUtils
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import org.json.JSONObject

object ActionDataMapper {

    private const val ACTION_ID: String = "id"
    private const val ACTION_NAME: String = "name"
    private const val ACTION_MODE: String = "mode"
    private const val ACTION_MODULE: String = "module"
    private const val ACTION_ACTUAL: String = "actual"
    private const val ACTION_DATA: String = "data"

    /**
     * Runs valueProducer only when the flag is true, so JSONObject.getString, which throws on a
     * missing key, is never reached for absent fields; those come out null.
     */
    private fun <T> getOrNull(
        shouldTakeValue: Boolean,
        valueProducer: () -> T,
    ): T? = if (shouldTakeValue) valueProducer() else null

    fun mapJsonToActionData(jsonObject: JSONObject): ActionData {
        // id and actual go through their own DateUtils helpers and the other fields through
        // nullIfNullString; data is set on the builder after construction rather than passed to
        // the constructor.
        return ActionData.Builder(
            id = getOrNull(jsonObject.has(ACTION_ID)) { DateUtils.parseLong(jsonObject.getString(ACTION_ID)) },
            name = getOrNull(jsonObject.has(ACTION_NAME)) { DateUtils.nullIfNullString(jsonObject.getString(ACTION_NAME)) },
            mode = getOrNull(jsonObject.has(ACTION_MODE)) { DateUtils.nullIfNullString(jsonObject.getString(ACTION_MODE)) },
            module = getOrNull(jsonObject.has(ACTION_MODULE)) { DateUtils.nullIfNullString(jsonObject.getString(ACTION_MODULE)) },
            actual = getOrNull(jsonObject.has(ACTION_ACTUAL)) { DateUtils.parseOrDefault(jsonObject.getString(ACTION_ACTUAL)) },
        ).data(getOrNull(jsonObject.has(ACTION_DATA)) { DateUtils.nullIfNullString(jsonObject.getString(ACTION_DATA)) })
            .shown(false)
            .build()
    }
}
