/*
 * Pairs a ready-to-display value string with its unit string.
 */
package ru.alneria.sdk.navigation

data class FormattedMeasure(val value: String, val unit: String)
