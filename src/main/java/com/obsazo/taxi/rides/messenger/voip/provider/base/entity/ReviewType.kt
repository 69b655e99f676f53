package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * Review styles, each with a string; of maps a string back to its constant, or null when none
 * match.
 */
enum class ReviewType(val value: String) {
    THUMBS("thumbs"),
    STARS("stars");

    companion object {
        fun of(value: String?): ReviewType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
