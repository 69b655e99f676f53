/*
 * Maps a reason record into a mutable holder that is filled either by Gson, using the serialized
 * field names, or from a database Cursor row. Outside code can change only tag; the other
 * properties are set only by construction or by Gson.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.database.Cursor

class ReasonData {
    @JsonFieldName("id")
    var id: Long = 0
        private set
    @JsonFieldName("tag")
    var tag: String? = null
    @JsonFieldName("text")
    var text: String? = null
        private set
    @JsonFieldName("type")
    var type: String? = null
        private set
    @JsonFieldName("parent_id")
    var parentId: Long? = null
        private set
    @JsonFieldName("url")
    var url: String? = null
        private set
    @JsonFieldName("special")
    var isSpecial = false
        private set
    @JsonFieldName("confirm_text")
    var confirmText: String? = null
        private set
    @JsonFieldName("order_type_id")
    var orderTypeId: String? = null
        private set
    @JsonFieldName("order_repeat")
    var orderRepeat = false
        private set

    constructor() {}
    constructor(cursor: Cursor) {
        // Each column is looked up by name, so a cursor that lacks any of these columns throws
        // IllegalArgumentException.
        id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"))
        text = cursor.getString(cursor.getColumnIndexOrThrow("text"))
        type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
        // getLong returns a primitive, so an object built from a cursor always has a non-null
        // parentId, while Gson may leave it null.
        parentId = cursor.getLong(cursor.getColumnIndexOrThrow("parent_id"))
        url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
        // Any stored value above zero counts as true.
        isSpecial = cursor.getInt(cursor.getColumnIndexOrThrow("special")) > 0
        confirmText = cursor.getString(cursor.getColumnIndexOrThrow("confirm_text"))
        orderTypeId = cursor.getString(cursor.getColumnIndexOrThrow("order_type_id"))
        orderRepeat = cursor.getInt(cursor.getColumnIndexOrThrow("order_repeat")) > 0
    }

    companion object {
        const val TYPE_MENU = "menu"
        const val TYPE_URL = "url"
        const val TYPE_OTHER = "other"
    }
}
