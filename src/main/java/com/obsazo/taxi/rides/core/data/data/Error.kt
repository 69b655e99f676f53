/*
 * Error record holding code, text, period, module, url and viewType.
 */
package com.obsazo.taxi.rides.core.data.data

data class Error(
    val code: Int,
    val text: String,
    val period: Int,
    val module: String,
    val url: String,
    val viewType: String,
)
