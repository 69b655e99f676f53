package com.obsazo.taxi.rides.messenger.voip_calls.data.repository

import app.common.localeKey
import java.util.Locale

/**
 * The locale as the backend's `locale` query parameter takes it ("en_US"), the same key the app's
 * other requests send (RequestParamsInterceptor).
 */
internal val Locale.languageTag: String
    get() = localeKey()
