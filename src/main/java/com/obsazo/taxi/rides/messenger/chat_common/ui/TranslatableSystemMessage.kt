/*
 * System message whose text is a string resource resolved at display time and optionally rewritten
 * by a transform.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

import android.content.res.Resources

data class TranslatableSystemMessage(
    override val id: String,
    override val type: Type = Type.DEFAULT,
    val textResId: Int,
    private val toStringTransform: ((String) -> String?)? = null
) : SystemMessage(id, type) {

    fun getLocalizedMessage(resources: Resources): String {
        val res = resources.getString(textResId)
        // The raw resource string is used when there is no transform or the transform returns
        // null.
        return toStringTransform?.invoke(res) ?: res
    }
}
