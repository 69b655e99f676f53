package ru.alneria.sdk.navigation

/**
 * The left-side button of the dashboard: a [CustomDashboardButton], or [DashboardButtonAbsent] to
 * hide it.
 */
abstract class CustomizableDashboardButton

/** Hides the left-side button of the dashboard. */
object DashboardButtonAbsent : CustomizableDashboardButton()
