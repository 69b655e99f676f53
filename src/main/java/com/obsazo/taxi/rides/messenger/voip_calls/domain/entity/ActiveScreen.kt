/*
 * Screens the call flow can show; NONE means no screen.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

enum class ActiveScreen {
    NONE,
    CALL,
    ONBOARDING,
    NEED_PERMISSION,
    REVIEW_THUMBS,
    REVIEW_STARS
}
