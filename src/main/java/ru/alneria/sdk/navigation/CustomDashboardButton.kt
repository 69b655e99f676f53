/*
 * Describes a custom dashboard button by its drawable icon and click handler.
 */
package ru.alneria.sdk.navigation

import androidx.annotation.DrawableRes

data class CustomDashboardButton(
    @DrawableRes val icon: Int,
    val onClick: () -> Unit
) : CustomizableDashboardButton()
