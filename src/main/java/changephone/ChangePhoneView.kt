/*
 * Screen operations the presenter drives: switching between phone input and code screens, filling
 * fields, progress, messages, the resend countdown and navigation.
 */
package changephone

import com.obsazo.taxi.rides.core.data.data.country.Country

interface ChangePhoneView {
    fun setPhone(phoneWithoutCode: String?)
    fun showMessage(message: String)
    fun showCountdown(second: Int)
    fun onCodeSent()
    fun clearCodeInput()
    fun showProgress()
    fun hideProgress()
    fun showCodeScreen()
    fun showPhoneInput()
    fun setCode(code: String)
    fun navigateBack()
    fun setCountry(country: Country?)
}
