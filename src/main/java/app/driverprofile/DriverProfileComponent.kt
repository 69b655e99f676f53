/*
 * Scoped injection contract with separate methods that fill dependencies into the driver profile
 * activity and into its presenter.
 */
package app.driverprofile

import app.di2.ComponentScope as ComponentAnnotation
import com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfileActivity
import com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenter

@ComponentAnnotation
interface DriverProfileComponent {
  fun inject(driverProfileActivity: DriverProfileActivity)

  fun injectPresenter(driverProfilePresenter: DriverProfilePresenter)

}
