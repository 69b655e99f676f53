/*
 * Maps stored integer ids 0 to 3 to emoji reactions.
 */
package com.obsazo.taxi.rides.core.data.data

private const val EMOJI_ID_PLUS = 0

private const val EMOJI_ID_THUMBS_UP = 1

private const val EMOJI_ID_UP = 2

private const val EMOJI_ID_DOWN = 3

enum class Reaction(val id: Int, val emoji: String) {
    PLUS(EMOJI_ID_PLUS, "➕"),
    THUMB(EMOJI_ID_THUMBS_UP, "👍"),
    UP(EMOJI_ID_UP, "↗️"),
    DOWN(EMOJI_ID_DOWN, "↘️");

    companion object {
        /**
         * A null or unknown id falls back to PLUS, so an id of 7 yields PLUS.
         */
        fun fromId(id: Int?): Reaction = Reaction.entries.firstOrNull { it.id == id } ?: PLUS
    }
}
