/*
 * Lists the three stored theme choices: system, night and light.
 */
package com.obsazo.taxi.rides.core.data.data

enum class ThemeModeType {
    SYSTEM_MODE,
    NIGHT_MODE,
    LIGHT_MODE
}
