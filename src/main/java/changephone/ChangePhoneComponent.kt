/*
 * Dagger component that fills the injected fields of the phone change presenter and activity.
 */
package changephone

import com.obsazo.taxi.rides.ui.changephone.ChangePhoneActivity
import di.ComponentAnnotation

@ComponentAnnotation
interface ChangePhoneComponent {
    fun inject(changePhonePresenter: ChangePhonePresenter)
    fun inject(changePhoneActivity: ChangePhoneActivity)
}
