/*
 * Turns a JSON balance payload into a balance dialog shown over the current activity. Gson and the
 * current-activity provider are injected in the constructor, so showBalanceDialog can be called
 * right after construction. Malformed JSON is logged and shows nothing.
 */
package app.driver.freeorder

import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.data.balance.BalanceData
import com.obsazo.taxi.rides.ui.driver.main.city.balance_dialog.LorvoVioBalanceDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.common.empty
import app.component.AppComponentHolder
import javax.inject.Inject
import logging.Logger as Logger2
import app.ride.ui.CurrentActivityProvider

class BalanceDialogShower {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var currentActivityProvider: CurrentActivityProvider

    init {
        AppComponentHolder.appComponent.injectBalanceHandler(this)
    }

    fun showBalanceDialog(dataSerialized: String) {
        try {
            val balanceData = gson.fromJson(dataSerialized, BalanceData::class.java)
            // A null current activity, or one that is not a FragmentActivity, leaves
            // fragmentManager null, and the method then ends without showing anything.
            val activity = currentActivityProvider.getCurrentActivity() as? FragmentActivity

            val fragmentManager = activity?.supportFragmentManager

            if (fragmentManager != null) {
                // A missing title becomes an empty string; the text, additional info texts, button
                // URL and recommended sum are passed on as parsed.
                val driverBalanceDialog = LorvoVioBalanceDialog.create(
                    balanceData.titleAndText.title ?: String.empty(),
                    balanceData.titleAndText.text,
                    balanceData.additionalInfo.map { it.text },
                    balanceData.buttonUrl,
                    balanceData.recommendedSum
                )

                driverBalanceDialog.show(fragmentManager, "LorvoVioBalanceDialog")
            }
        } catch (e: JsonSyntaxException) {
            // Only JSON syntax errors are caught here; any other exception from parsing or from
            // building the dialog reaches the caller.
            Logger2.d(e)
        }
    }
}
