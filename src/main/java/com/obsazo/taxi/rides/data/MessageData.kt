/*
 * Holds one message, either filled from JSON by the annotated field names or assembled locally
 * through Builder. Builder takes type, title, text and fulltext up front and lets url, tag,
 * showTime and confirmDialog be chained in before build(). The private constructor copies only
 * those fields, so a built message has no button, negative button text or verify flag. The button
 * accessors turn a missing button or an empty button field into null or false, so callers need
 * only one check.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.text.TextUtils
import com.obsazo.taxi.rides.core.data.data.PlaceData
import java.util.Date

class MessageData : PlaceData {
    @JsonFieldName("type")
    var type: String? = null
        private set

    @JsonFieldName("title")
    var title: String? = null

    @JsonFieldName("text")
    var text: String? = null
        private set

    @JsonFieldName("fulltext")
    var fullText: String? = null
        private set

    @JsonFieldName("url")
    var url: String? = null
        private set

    @JsonFieldName("tag")
    var tag: String? = null
        private set

    @JsonFieldName("showTime")
    var showTime: Date? = null
        private set

    @JsonFieldName("button")
    var button: Button? = null
        private set

    /**
     * Private so callers go through isVerifyApproveNotify(), which treats null as false.
     */
    @JsonFieldName("isverifyapprovenotify")
    private var isVerifyApproveNotify: Boolean? = null

    @JsonFieldName("confirm_dialog")
    var confirmDialog: ConfirmDialog? = null
        private set

    @JsonFieldName("negativeButtonText")
    var negativeButtonText: String? = null
        private set

    data class ConfirmDialog(val accept: String, val decline: String)

    @Suppress("unused")
    inner class Button {
        var text: String? = null
            private set
        var module: String? = null
            private set
        var tab: String? = null
            private set
        var url: String? = null
            private set
        /**
         * Left publicly writable, unlike its siblings; the outer class reads it only through
         * isButtonForced.
         */
        var isForced = false

        constructor()

        constructor(text: String?, url: String? = null) {
            this.text = text
            this.url = url
        }
    }

    class Builder(val type: String, val title: String, val text: String, val fulltext: String) {
        var url: String? = null
        var tag: String? = null
        var showTime: Date? = null

        var confirmDialog: ConfirmDialog? = null

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun tag(tag: String?): Builder {
            this.tag = tag
            return this
        }

        fun showTime(showTime: Date?): Builder {
            this.showTime = showTime
            return this
        }

        fun confirmDialog(dialog: ConfirmDialog?): Builder {
            this.confirmDialog = dialog
            return this
        }

        /**
         * A missing showTime is filled with the current time, so every built message carries a
         * time.
         */
        fun build(): MessageData {
            if (showTime == null) {
                showTime = Date(System.currentTimeMillis())
            }
            return MessageData(this)
        }
    }

    /**
     * An empty string counts as absent: a button with tab "" gives null here, the same as having
     * no button.
     */
    val buttonTab: String?
        get() = if (button != null && !TextUtils.isEmpty(button!!.tab)) button!!.tab
        else null
    val buttonUrl: String?
        get() = if (button != null && !TextUtils.isEmpty(button!!.url)) button!!.url else null
    val buttonText: String?
        get() = if (button != null && !TextUtils.isEmpty(button!!.text)) button!!.text else null
    /**
     * False both when there is no button and when the flag was never set.
     */
    val isButtonForced: Boolean
        get() = button?.isForced ?: false

    /**
     * Leaves every field null, for filling by field name.
     */
    constructor()

    private constructor(builder: Builder) {
        type = builder.type
        title = builder.title
        text = builder.text
        fullText = builder.fulltext
        url = builder.url
        tag = builder.tag
        showTime = builder.showTime
        confirmDialog = builder.confirmDialog
    }

    /**
     * Declared nullable but never returns null: null and false both give false.
     */
    fun isVerifyApproveNotify(): Boolean? = isVerifyApproveNotify != null && isVerifyApproveNotify!!

    companion object {
        private const val serialVersionUID = -6464163331516440679L
    }
}
