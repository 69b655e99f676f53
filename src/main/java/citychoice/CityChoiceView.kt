/*
 * Screen operations the presenter calls to show progress, results and errors, and to return a
 * result.
 */
package citychoice

import android.content.Intent

interface CityChoiceView {

    fun dismiss()

    fun showCities()

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun setResultAndFinish(intent: Intent)
}
