/*
 * Operations the main driver presenter calls on its view: dialogs, loading, messages and screens.
 */
package app.driver.main

import android.os.Bundle
import app.base.BaseView

interface MainDriverView : BaseView {

    fun showBatteryOptimizationDialog()

    fun showLoading()

    fun showMessage(message: String)

    fun hideLoading()

    fun showScreen(args: Bundle)

    fun showBatteryWarning()
}
