/*
 * Sets up EmojiCompat: Huawei devices get the emoji font bundled in the app, while other devices
 * download "Noto Color Emoji Compat" through the Google Play services font provider, with
 * setReplaceAll(true) so every emoji is drawn with it.
 */
package com.obsazo.taxi.rides.managers

import androidx.core.provider.FontRequest
import android.content.Context
import com.obsazo.taxi.rides.R
import app.util.DeviceInfo

object EmojiCompatInitializer {

    fun init(context: Context) {
        val config: androidx.emoji2.text.EmojiCompat.Config = if (DeviceInfo.isHuaweiDevice) {
            androidx.emoji2.bundled.BundledEmojiCompatConfig(context)
        } else {
            androidx.emoji2.text.FontRequestEmojiCompatConfig(context, createFontRequest()).setReplaceAll(true)!!
        }

        androidx.emoji2.text.EmojiCompat.init(config)
    }

    private fun createFontRequest(): FontRequest {
        // Gives the provider authority, its package, the font query and the certificate array used
        // to verify the provider.
        return FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
    }
}
