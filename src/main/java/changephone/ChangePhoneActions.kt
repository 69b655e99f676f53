/*
 * Calls the screen makes into the phone change presenter: setup, phone entry, code checks, back
 * navigation and teardown.
 */
package changephone

import android.os.Bundle

interface ChangePhoneActions {
    fun attach(savedInstanceState: Bundle?, component: ChangePhoneComponent?)
    fun verifyCode(code: String)
    fun registerPhone(phone: String?)
    fun resendCode(phone: String?)
    fun onBack()
    fun onCancel()
    fun cancelRequests()
    fun onDestroy()
}
