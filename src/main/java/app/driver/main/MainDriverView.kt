package app.driver.main

import android.os.Bundle
import app.base.BaseView

/**
 * View contract for the main driver screen, used as the view type of MainDriverPresenter.
 */
interface MainDriverView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showMainScreen()

    fun showScreen(args: Bundle)

    fun showBatteryWarning()
}
