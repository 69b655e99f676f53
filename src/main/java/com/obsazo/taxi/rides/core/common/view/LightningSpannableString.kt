/*
 * Replaces every "{lightning}" placeholder in the text with "Z". Only the first placeholder's
 * position gets the lightning font, color and size, through StyledTypefaceSpan, plus a TtsSpan
 * whose spoken text is String.emptyString().
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.text.SpannableString
import android.text.style.TtsSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.emptyString
import app.resources.ColorIds
import app.resources.DimenIds
import resources.MapMarker

class LightningSpannableString(
    context: Context,
    text: CharSequence,
) : SpannableString(text.toString().replace("{lightning}", "Z")) {
    init {
        // The index is looked up in the original text. It matches the replaced text only for the
        // first placeholder, since nothing before it changed: "Go {lightning} now" gives index 3,
        // and the span covers "Z" at 3..4 in "Go Z now".
        val index = text.indexOf("{lightning}")
        if (index != -1) {
            // Throws if the font cannot be loaded.
            val lightningCustomTypeface = ResourcesCompat.getFont(context, MapMarker.lightningFont)!!
            val customizedTypefaceSpan = StyledTypefaceSpan(
                family = "",
                newTypeface = lightningCustomTypeface,
                color = ContextCompat.getColor(context, ColorIds.lightningColor),
                textSize = context.resources.getDimensionPixelSize(DimenIds.lightningSize).toFloat(),
            )
            val ttsSpan = TtsSpan.TextBuilder()
                .setText(String.emptyString())
                .build()
            setSpan(
                customizedTypefaceSpan,
                index,
                index + 1,
                0,
            )
            setSpan(
                ttsSpan,
                index,
                index + 1,
                0,
            )
        }
    }

    companion object
}
