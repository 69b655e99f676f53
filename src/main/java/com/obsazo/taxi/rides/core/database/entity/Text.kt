/*
 * Holds one translated string, identified by its key and language code.
 */
package com.obsazo.taxi.rides.core.database.entity

data class Text(
    val key: String,
    val languageCode: String,
    val value: String
)
