package com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable

/**
 * What the unavailable screen shows: the error title and subtitle, each null when none was given.
 */
internal data class SupportChatUnavailableViewState(
    val title: String?,
    val subTitle: String?,
)
