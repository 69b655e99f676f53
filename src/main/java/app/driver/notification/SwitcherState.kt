package app.driver.notification

/**
 * Sets the switch of the given notification type to isChecked, e.g. back to its old position when
 * saving the change failed.
 */
data class SwitcherState(val isChecked: Boolean, val type: NotificationType) : SwitcherStateBase(null)
