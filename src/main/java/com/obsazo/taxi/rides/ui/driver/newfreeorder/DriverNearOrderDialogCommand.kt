/*
 * Commands for the near-order dialog: dismiss it, hide it, or show the balance dialog with its
 * BalanceData.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import com.obsazo.taxi.rides.data.balance.BalanceData

sealed interface DriverNearOrderDialogCommand {

    object DismissDialogCommand : DriverNearOrderDialogCommand

    object HideDialogCommand : DriverNearOrderDialogCommand

    data class BalanceDialogCommand(val balanceData: BalanceData) : DriverNearOrderDialogCommand
}
